// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class n51 extends Exception {
    public n51(Throwable a0) {
        super(a0);
    }
}
