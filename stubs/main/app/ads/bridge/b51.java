// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class b51 extends Exception {
    public b51(Throwable a0) {
        super(a0);
    }
}
