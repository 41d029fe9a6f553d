// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public abstract class e0_2 {
    public Object e;
}
