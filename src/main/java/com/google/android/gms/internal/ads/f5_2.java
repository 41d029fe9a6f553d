/*
 * Starts one ad flow on construction and lets one matching caller claim its result future. s31.b
 * runs on the session's config and spec, x0_2 is chained after it, and hv handles any Exception,
 * all on the session's executor.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import t4.c2_2;
import app.ads.bridge.b61;
import app.ads.bridge.fg1;
import app.ads.bridge.g41;
import app.ads.bridge.h41;
import app.ads.bridge.hv;
import app.ads.bridge.kg1;
import app.ads.bridge.n61;
import app.ads.bridge.q61;
import app.ads.bridge.s31;
import app.ads.bridge.sx0;
import app.ads.bridge.u31;

public final class f5_2 {
  public final kg1 b;
  public final n61 a;

  @GuardedBy("this")
  public boolean c = false;

  @GuardedBy("this")
  public boolean d = false;

  /**
   * session must be a u31 and adFlow.b both an h41 and an s31, or the casts throw
   * ClassCastException.
   */
  public f5_2(b61 loader, sx0 adFlow, n61 session) {
    this.a = session;
    Objects.requireNonNull(adFlow);
    u31 sessionImpl = (u31) session;
    h41 adRequestRunner = (h41) adFlow.b;
    r4_2 requestConfig = sessionImpl.b;
    g41 requestSpec = sessionImpl.a;
    kg1 flowStep =
        u_2.C(
            ((s31) adRequestRunner).b(requestConfig, requestSpec, null),
            new x0_2(this, adFlow, loader, session),
            session.b());
    this.b =
        u_2.x(
            flowStep,
            Exception.class,
            new hv(this, adFlow),
            session.b());
  }

  public final synchronized void b(fg1 listener) {
    // Maps b through q61.a and registers a c2_2 wrapping the listener, which requires the result
    // to be an e8_2.
    kg1 resultFuture = u_2.C(b, q61.a, a.b());
    Executor executor = a.b();
    c2_2 task = new c2_2(resultFuture, listener);
    ((e8_2) resultFuture).a(task, executor);
  }

  public final synchronized kg1 a(n61 other) {
    if (d) {
        return null;
    } else if (c) {
        return null;
    } else if (a.zza() == null) {
        return null;
    } else if (other.zza() != null && a.zza().equals(other.zza())) {
        c = true;
        return b;
    } else {
        return null;
    }
  }
}
