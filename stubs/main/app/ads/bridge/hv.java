// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class hv {
    public hv(com.google.android.gms.internal.ads.f5_2 a0, app.ads.bridge.sx0 a1) {
    }
}
