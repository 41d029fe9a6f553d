// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.tasks;

public abstract class Futures {
    public Object refresher;
}
