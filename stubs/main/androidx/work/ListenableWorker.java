// Stands in for WorkManager's ListenableWorker and its Result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public ListenableWorker(Context context, WorkerParameters params) {
    }

    public abstract static class Result {
        public static final class Success extends Result {
        }
    }
}
