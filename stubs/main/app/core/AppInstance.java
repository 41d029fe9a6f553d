// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.core;

public abstract class AppInstance {
    public String name;

    public abstract void ensureActive();
}
