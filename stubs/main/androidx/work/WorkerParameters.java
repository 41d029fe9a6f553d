// Stands in for AndroidX WorkManager's WorkerParameters: the worker's input data.
package androidx.work;

public class WorkerParameters {
    final Data inputData = new Data();
}
