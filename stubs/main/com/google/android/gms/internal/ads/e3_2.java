// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public class e3_2 {
    public Object b;

    public e3_2(String a0, com.google.android.gms.internal.ads.z0_2 a1, com.google.android.gms.internal.ads.z0_2 a2, boolean a3) {
    }
}
