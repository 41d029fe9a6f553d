// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class u31 extends n61 {
    public g41 a;
    public com.google.android.gms.internal.ads.r4_2 b;
}
