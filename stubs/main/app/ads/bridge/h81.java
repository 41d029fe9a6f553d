// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class h81 {
    public static Object d(app.ads.bridge.kg1 a0, Object a1, app.ads.bridge.d81 a2, boolean a3) {
        return null;
    }
}
