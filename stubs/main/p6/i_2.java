// Stands in for Play services' Task under its obfuscated name: o() isSuccessful, k() getResult, c() addOnCompleteListener.
package p6;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public abstract class i_2<T> extends Task<T> {
    @Override
    public abstract i_2<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public boolean o() {
        return isSuccessful();
    }

    public T k() {
        return getResult();
    }

    public i_2<T> c(OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }
}
