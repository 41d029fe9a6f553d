/*
 * Wraps one supplier call: a ComponentException is logged and becomes an empty Maybe, while any
 * other exception passes through to the caller.
 */
package io.selvedex.sdk.internal;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.ComponentProvider.ComponentException;
import io.selvedex.sdk.domain.function.ThrowingSupplier;

import java.util.function.Consumer;

/**
 * A component that may be missing: a supplier that throws gives an empty Maybe.
 */
public class Maybe<T> {
    public final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(ThrowingSupplier<T, ComponentException> supplier) {
        try {
            return new Maybe<>(supplier.get());
        } catch (ComponentException e) {
            AbxLog.e(e, true);
            return new Maybe<>(null);
        }
    }

    /**
     * A supplier that returned null also gives an empty Maybe, so the consumer never receives
     * null.
     */
    public void ifPresent(Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
