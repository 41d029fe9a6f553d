// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class ov0 {
    public ov0(Object a0, Object a1, com.google.android.gms.internal.ads.u1_2 a2, app.ads.bridge.y41 a3, Object a4, Object a5, Object a6, Object a7) {
    }
}
