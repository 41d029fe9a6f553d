// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package tasks;

public class TrackedDispatchTask implements Runnable {
    public TrackedDispatchTask(Object dispatcher, String a1, app.ads.bridge.SignalEvent a2) {
    }

    @Override
    public void run() {
    }
}
