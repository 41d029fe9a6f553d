// Stands in for Play services' OnCompleteListener: called on the main thread once the task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
