// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public class e8_2 {
    public Object b;

    public Object a(t4.c2_2 a0, java.util.concurrent.Executor a1) {
        return null;
    }
}
