// Stands in for the Play services Task under a renamed package; com.google.android.gms.tasks.Task implements it.
package tasks;

public interface Task<T> {
    boolean isSuccessful();

    T getResult();
}
