// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class f20 {
    public Object u2(Object a0, com.google.android.gms.internal.ads.m1_2 a1, app.ads.bridge.wy a2) {
        return null;
    }
}
