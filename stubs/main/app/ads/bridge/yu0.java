// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class yu0 {
    public yu0(Object a0, com.google.android.gms.internal.ads.u1_2 a1, app.ads.bridge.y41 a2, Object a3, Object a4, Object a5, Object a6) {
    }
}
