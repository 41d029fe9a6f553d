// Stands in for WorkManager's WorkerParameters (nothing schedules work here, so it carries nothing).
package androidx.work;

public class WorkerParameters {
}
