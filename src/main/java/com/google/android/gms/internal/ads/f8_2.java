/*
 * Applies a function B to the value of an input future A when run, using the subclass's s, and
 * passes the outcome to t. Failures go to h, and cancellation goes to m or to cancel(false). Both
 * fields are cleared once used.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import app.ads.bridge.br0;
import app.ads.bridge.kg1;
import app.ads.bridge.n51;
import app.ads.bridge.x60;

public abstract class f8_2 extends o8_2 implements Runnable {
  public static final int C;

  @CheckForNull public Object B;

  @CheckForNull
  public kg1 A;

  static {
    C = 0;
  }

  @Override // java.lang.Runnable
  public final void run() {
    kg1 future = this.A;
    Object function = this.B;
    // Returns early when a is a u7_2 or either field is null. Because A is cleared below, a second
    // run does nothing.
    if (this.a instanceof u7_2 | future == null | function == null) {
        return;
    }
    this.A = null;
    if (future.isCancelled()) {
        m(future);
        return;
    }
    Object input;
    try {
        input = u_2.E(future);
    } catch (CancellationException e) {
        cancel(false);
        return;
    } catch (ExecutionException e) {
        // h receives the cause rather than the ExecutionException wrapper.
        h(e.getCause());
        return;
    } catch (RuntimeException e) {
        h(e);
        return;
    } catch (Error e) {
        h(e);
        return;
    }
    Object applyResult;
    try {
        applyResult = s(function, input);
    } catch (Throwable e) {
        // B is cleared in the finally block, so it is released even if w.a_2.e or h throws.
        try {
            w.a_2.e(e);
            h(e);
        } finally {
            this.B = null;
        }
        return;
    }
    this.B = null;
    t(applyResult);
  }

  public f8_2(kg1 context, Object function) {
      Objects.requireNonNull(context);
      this.A = context;
      Objects.requireNonNull(function);
      this.B = function;
  }

  @Override
  @CheckForNull
  public final String e() {
    kg1 future = this.A;
    String concat = "";
    Object function = this.B;
    String superString = super.e();
    if (future != null) {
        concat = "inputFuture=[" + future + "], ";
    }
    // When B is set, super.e() is ignored. When A is set but B and the super text are both null,
    // the result is null and the future prefix is dropped.
    if (function != null) {
        StringBuilder sb = new StringBuilder(concat);
        sb.append("function=[");
        sb.append(function);
        sb.append("]");
        return sb.toString();
    }
    if (superString != null) {
        return concat.concat(superString);
    }
    return null;
  }

  @Override
  public final void f() {
    l(this.A);
    this.A = null;
    this.B = null;
  }

  public abstract Object s(Object function, Object input) throws RemoteException, j5.n_2, IOException, JSONException, br0, n51, x60;

  public abstract void t(Object result);
}
