// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class p41 {
    public Object d(app.ads.bridge.a00 a0, String a1, String a2) {
        return null;
    }
}
