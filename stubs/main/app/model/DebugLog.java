// Stands in for a small HTTP client internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.model;

public final class DebugLog {
    public static void log(String message) {
    }

    public static void logf(String format, Object... args) {
    }
}
