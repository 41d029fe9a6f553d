// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.logging;

public abstract class LogHelper {
    public String tag;

    public abstract String format(String message, Object[] args);

    public abstract void debug(String message);
}
