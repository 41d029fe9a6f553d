// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package jobs;

public class DispatchTask {
    public DispatchTask(app.ads.bridge.ServiceDispatcher a0, String a1) {
    }
}
