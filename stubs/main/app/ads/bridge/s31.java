// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class s31 {
    public Object a;

    public kg1 b(com.google.android.gms.internal.ads.r4_2 config, g41 spec, Object extra) {
        return new com.google.android.gms.internal.ads.u1_2();
    }
}
