// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

public class c_2 {
    public c_2(android.content.Context a0, app.ads.bridge.qv a1) {
    }

    public Object d(android.content.Context a0, boolean a1) {
        return null;
    }
}
