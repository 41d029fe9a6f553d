// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class mu0 {
    public Object b(app.ads.bridge.f51 a0, app.ads.bridge.y41 a1) {
        return null;
    }
}
