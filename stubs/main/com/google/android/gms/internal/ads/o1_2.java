// Stands in for an ads SDK internal value with a kind (obfuscated name).
package com.google.android.gms.internal.ads;

public class o1_2 {
    public final int a;

    public o1_2(int kind) {
        a = kind;
    }
}
