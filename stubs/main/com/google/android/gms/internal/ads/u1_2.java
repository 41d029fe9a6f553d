// Stands in for a Play services ads internal (a settable future, obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.kg1;

public class u1_2 implements kg1 {
    public void b(Object result) {
    }

    public void c(Throwable failure) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
