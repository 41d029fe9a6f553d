// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

/** Runs once its future is done and tells the callback (the thin callback takes no calls). */
public class c2_2 implements Runnable {
    public c2_2(app.ads.bridge.kg1 future, app.ads.bridge.fg1 callback) {
    }

    @Override
    public void run() {
    }
}
