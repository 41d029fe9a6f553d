/*
 * of runs the supplier once and keeps either its value or the Exception it threw; getOrElse
 * returns the value, or asks the fallback when an exception was kept.
 */
package io.selvedex.sdk.core;

import java.util.function.Supplier;

/**
 * The value of a computation, or the exception it threw.
 */
public class Try<T> {
    public final T value;
    public final Exception exception;

    private Try(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Try<T> of(Supplier<T> supplier) {
        try {
            return new Try<>(supplier.get(), null);
        } catch (Exception e) {
            return new Try<>(null, e);
        }
    }

    public T getOrElse(Supplier<T> fallback) {
        return exception == null ? value : fallback.get();
    }
}
