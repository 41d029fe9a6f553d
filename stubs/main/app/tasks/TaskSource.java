// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.tasks;

public abstract class TaskSource {
    public Completion task;

    public interface Completion {
        void setResult(Object result);

        void setFailure(Exception failure);

        void setSuccess(Object result);
    }
}
