// Stands in for a Play services AppSet ID internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.tasks;

public interface TaskContinuation {
    Object handleTaskResult(Deferred task);
}
