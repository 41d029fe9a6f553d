// Stands in for Play services' Task: a result or a failure, handed to listeners on the main thread (p6.z_2 holds it).
package com.google.android.gms.tasks;

public abstract class Task<T> implements tasks.Task<T> {
    public abstract Exception getException();

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        Exception e = getException();
        if (type.isInstance(e)) throw type.cast(e);
        return getResult();
    }
}
