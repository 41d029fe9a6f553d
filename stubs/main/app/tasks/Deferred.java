// Stands in for a Play services AppSet ID internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.tasks;

public interface Deferred {
    boolean isSuccessful();

    boolean isCanceled();

    Exception getException();
}
