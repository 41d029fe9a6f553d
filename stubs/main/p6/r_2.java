// Stands in for Play services' queued completion listener (obfuscated name): runs it on its executor unless cancelled.
package p6;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class r_2<T> {
    private final Executor executor;
    private OnCompleteListener<T> listener;

    public r_2(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void a(Task<T> task) {
        executor.execute(() -> {
            OnCompleteListener<T> l;
            synchronized (this) {
                l = listener;
            }
            if (l != null) l.onComplete(task);
        });
    }

    public synchronized void cancel() {
        listener = null;
    }
}
