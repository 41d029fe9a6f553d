// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class vw0 {
    public vw0(Object a0, Object a1, Object a2, Object a3, app.ads.bridge.y41 a4, com.google.android.gms.internal.ads.u1_2 a5, Object a6, Object a7, Object a8) {
    }
}
