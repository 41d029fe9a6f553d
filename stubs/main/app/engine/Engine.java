// Stands in for an SDK engine internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.engine;

public abstract class Engine {
    public Metrics metrics;

    public interface Metrics {
        void recordSuccess(int code, long elapsedMillis);

        void recordFailure(int code, long elapsedMillis, Object a, Object b, Object c, String message);
    }
}
