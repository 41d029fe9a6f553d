// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class q61 {
    // the step that passes its value on unchanged
    public static final yf1 a = com.google.android.gms.internal.ads.u_2::z;
}
