/*
 * Starts one request on the ky0 engine, tagged with a fixed identifier, with results routed back
 * through a yx1 that holds this instance.
 */
package com.google.android.gms.internal.ads;

import javax.annotation.concurrent.GuardedBy;

import app.ads.bridge.ky0;
import app.ads.bridge.ly0;
import app.ads.bridge.yx1;

public final class c4_2 {
    public final ky0 a;
    public final String b;
    @GuardedBy("this") public t4.r1_2 c;

    public c4_2(ky0 engine, String identifier) {
        this.a = engine;
        this.b = identifier;
    }

    public final synchronized void a(t4.g3_2 request, int i) {
        // Cleared before each new request so no value from an earlier request remains; both steps
        // run under the instance lock.
        this.c = null;
        this.a.a(request, this.b, new ly0(i), new yx1(this));
    }

}
