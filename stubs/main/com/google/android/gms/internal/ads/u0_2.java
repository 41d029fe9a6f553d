// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public class u0_2 {
    public Object a;

    public Object e;

    public Object h;

    public Object a(Object a0) {
        return null;
    }
}
