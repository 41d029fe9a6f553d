// Stands in for Play services' Task implementation (obfuscated name): the outcome and its listener queue b; v() delivers.
package p6;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.ArrayDeque;

public class z_2<T> extends i_2<T> {
    public final Queue b = new Queue();
    private boolean complete;
    private T result;
    private Exception exception;

    public class Queue {
        private final ArrayDeque<r_2<T>> listeners = new ArrayDeque<>();

        public void a(r_2<T> listener) {
            synchronized (z_2.this) {
                listeners.add(listener);
            }
        }
    }

    public void setResult(T result) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            this.result = result;
            complete = true;
        }
        v();
    }

    /**
     * Play services rejects a null exception, but this stub accepts one, so the task then counts
     * as successful with a null result.
     */
    public void setException(Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            exception = e;
            complete = true;
        }
        v();
    }

    /** Hands the outcome to the queued listeners once the task is complete. */
    public void v() {
        while (true) {
            r_2<T> listener;
            synchronized (this) {
                if (!complete || b.listeners.isEmpty()) return;
                listener = b.listeners.poll();
            }
            listener.a(this);
        }
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // Play services throws RuntimeExecutionException here; this stub throws a plain
        // RuntimeException.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public z_2<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        b.a(new r_2<>(k_2.a, listener));
        v();
        return this;
    }
}
