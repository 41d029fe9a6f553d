// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package tasks;

public class TrackedDispatchTask {
    public TrackedDispatchTask(app.ads.bridge.ServiceDispatcher a0, String a1, app.ads.bridge.SignalEvent a2) {
    }
}
