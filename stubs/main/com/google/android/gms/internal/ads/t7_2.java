// Stands in for a Guava futures internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import javax.annotation.CheckForNull;

public abstract class t7_2 {
    public abstract w7_2 a(e8_2 future, w7_2 update);

    public abstract d8_2 b(e8_2 future, d8_2 update);

    public abstract void c(d8_2 waiter, @CheckForNull d8_2 next);

    public abstract void d(d8_2 waiter, Thread thread);

    public abstract boolean e(e8_2 future, @CheckForNull w7_2 expect, w7_2 update);

    public abstract boolean f(e8_2 future, @CheckForNull Object expect, Object update);

    public abstract boolean g(e8_2 future, @CheckForNull d8_2 expect, @CheckForNull d8_2 update);
}
