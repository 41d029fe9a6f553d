// Stands in for Play services' OnCompleteListener under its obfuscated name (g = onComplete).
package p6;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface d_2<T> extends OnCompleteListener<T> {
    void g(i_2<T> task);

    @Override
    default void onComplete(Task<T> task) {
        g((i_2<T>) task);
    }
}
