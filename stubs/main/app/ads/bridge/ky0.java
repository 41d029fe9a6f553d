// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class ky0 {
    public Object a(t4.g3_2 a0, String a1, app.ads.bridge.ly0 a2, app.ads.bridge.yx1 a3) {
        return null;
    }
}
