// Stands in for a Guava collections internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.ge1;

import java.util.Iterator;
import java.util.Map;

public class a6_2 extends c7_2 {
    public final ge1 d;

    public a6_2(ge1 multimap, Map map) {
        super(map);
        this.d = multimap;
    }

    @Override
    public Iterator iterator() {
        return new z5_2(a.keySet().iterator());
    }
}
