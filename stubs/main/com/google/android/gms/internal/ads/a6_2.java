// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public class a6_2 {
    public a6_2(app.ads.bridge.ge1 a0, java.util.SortedMap a1) {
    }

    public Object iterator() {
        return null;
    }
}
