// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public class m1_2 {
    public m1_2(Object a0, Object a1, Object a2, t4.g3_2 a3) {
    }
}
