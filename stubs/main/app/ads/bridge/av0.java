// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class av0 implements Runnable {
    public av0(Object a0, int a1) {
    }

    @Override
    public void run() {
    }
}
