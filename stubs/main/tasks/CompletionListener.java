// Stands in for the Play services OnCompleteListener under a renamed package.
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

public interface CompletionListener<T> extends OnCompleteListener<T> {
    void onComplete(Task<T> task);

    @Override
    default void onComplete(com.google.android.gms.tasks.Task<T> task) {
        onComplete((Task<T>) task);
    }
}
