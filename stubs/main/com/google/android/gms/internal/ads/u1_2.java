// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.ads.bridge.kg1;

/** A future set from outside: b sets its value, c its failure; either runs the listeners. */
public class u1_2 implements kg1 {
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done;
    public Object value;
    public Throwable failure;

    public void b(Object result) {
        finish(result, null);
    }

    public void c(Throwable failure) {
        finish(null, failure);
    }

    private void finish(Object result, Throwable error) {
        List<Object[]> pending;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            failure = error;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : pending) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
    }

    @Override
    public void a(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
