// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class os0 {
    public kg1 l(com.google.android.gms.internal.ads.h1_2 a0) {
        return new com.google.android.gms.internal.ads.u1_2();
    }
}
