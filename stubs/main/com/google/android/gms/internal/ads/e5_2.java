// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.QueuedRequest;

import java.util.ArrayDeque;

public abstract class e5_2 {
    public final ArrayDeque<QueuedRequest> c = new ArrayDeque<>();
    public Object d;
    public int e;

    public abstract void a();
}
