/*
 * Read-only set view of a map's keys: contains, isEmpty and size each query the live map, so they
 * reflect later changes to it.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

import app.ads.bridge.lf1;

public class c7_2 extends lf1 {
    public final Map a;

    public c7_2(Map map) {
        // A null map fails here with NullPointerException rather than on first use.
        Objects.requireNonNull(map);
        this.a = map;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return this.a.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.a.isEmpty();
    }

    @Override
    public final int size() {
        return this.a.size();
    }
}
