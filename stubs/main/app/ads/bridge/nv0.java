// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class nv0 implements Runnable {
    public nv0(Object a0) {
    }

    @Override
    public void run() {
    }
}
