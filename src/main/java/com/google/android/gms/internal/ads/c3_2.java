/*
 * Forwards three events to the ag0 target through V: d calls r() and b calls u() on each listener,
 * and B sends a tf0 carrying a yz plus the config's k and l strings.
 */
package com.google.android.gms.internal.ads;

import javax.annotation.ParametersAreNonnullByDefault;

import app.ads.bridge.ag0;
import app.ads.bridge.bf0;
import app.ads.bridge.ft;
import app.ads.bridge.l00;
import app.ads.bridge.tf0;
import app.ads.bridge.y41;
import app.ads.bridge.yz;

public final class c3_2 implements ft {
    public final ag0 a;
    public final l00 b;
    public final String c;
    public final String d;

    /**
     * The three config fields are copied once here, so later changes to config are not seen.
     */
    public c3_2(ag0 target, y41 config) {
        this.a = target;
        this.b = config.m;
        this.c = config.k;
        this.d = config.l;
    }

    @Override
    public final void d() {
        this.a.V(listener -> ((bf0) listener).r());
    }

    @Override
    public final void b() {
        this.a.V(listener -> ((bf0) listener).u());
    }

    @ParametersAreNonnullByDefault
    @Override
    public final void B(l00 value) {
        l00 own = this.b;
        // A value from the config wins over the argument; when both are null, yz is built from ""
        // and 1.
        if (own != null) {
            value = own;
        }
        yz wrapped = new yz(value != null ? value.a : "", value != null ? value.b : 1);
        this.a.V(new tf0(wrapped, this.c, this.d, 0));
    }
}
