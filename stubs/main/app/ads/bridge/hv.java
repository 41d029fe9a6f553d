// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class hv implements yf1 {
    public hv(Object a0, app.ads.bridge.sx0 a1) {
    }

    @Override
    public kg1 a(Object o) {
        return com.google.android.gms.internal.ads.u_2.z(null);
    }
}
