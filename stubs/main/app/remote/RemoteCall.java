// Stands in for a Play services telemetry internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.remote;

public interface RemoteCall {
    void transactParcel(Object client, Object completion);
}
