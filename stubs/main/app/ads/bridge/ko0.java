// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class ko0 {
    public ko0(vw0 a0, com.google.android.gms.internal.ads.c2_2 a1) {
    }
}
