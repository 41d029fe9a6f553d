// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package z0;

public class a_2 {
    public a_2(com.google.android.gms.internal.ads.u1_2 a0, app.ads.bridge.wu a1) {
    }
}
