// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.ads.bridge.kg1;
import app.ads.bridge.yf1;

/**
 * The SDK's future helpers. The ads pipeline is not rebuilt: z gives a done future, the chaining
 * helpers give futures that the thin stand-in never completes.
 */
public final class u_2 {
    public static kg1 z(Object value) {
        u1_2 future = new u1_2();
        future.b(value);
        return future;
    }

    public static kg1 B(kg1 input, Object function, Executor executor) {
        return new u1_2();
    }

    public static kg1 C(kg1 input, yf1 function, Executor executor) {
        return new u1_2();
    }

    public static kg1 D(kg1 input, long timeout, TimeUnit unit, ScheduledExecutorService executor) {
        return new u1_2();
    }

    public static kg1 x(kg1 input, Class<? extends Throwable> type, Object fallback, Executor executor) {
        return new u1_2();
    }

    public static Object E(kg1 future) throws ExecutionException {
        u1_2 done = (u1_2) future;
        if (done.failure != null) {
            throw new ExecutionException(done.failure);
        }
        return done.value;
    }
}
