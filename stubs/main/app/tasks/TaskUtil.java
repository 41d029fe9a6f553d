// Stands in for a Play services AppSet ID internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.tasks;

public final class TaskUtil {
    public static Deferred forFailure(Exception failure) {
        return null;
    }
}
