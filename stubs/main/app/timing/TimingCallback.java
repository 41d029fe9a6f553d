// Stands in for an SDK engine internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.timing;

public interface TimingCallback {
    void recordElapsed(int code, long startMillis);

    void recordFailure(int code, long startMillis, String message);
}
