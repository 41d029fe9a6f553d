// Stands in for a Guava futures internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.kg1;

import java.util.concurrent.Executor;

public abstract class e8_2 implements kg1 {
    public volatile Object a;
    public volatile w7_2 b;
    public volatile d8_2 c;

    public abstract void a(Object task, Executor executor);

    public abstract boolean cancel(boolean mayInterruptIfRunning);

    public abstract boolean h(Throwable failure);

    public abstract boolean m(kg1 future);

    public abstract void l(kg1 future);

    public String e() {
        return null;
    }

    public void f() {
    }
}
