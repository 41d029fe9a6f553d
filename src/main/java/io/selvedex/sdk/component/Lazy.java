/*
 * Holds a value built by its factory on the first get, using double-checked locking so concurrent
 * callers share one instance. The volatile read avoids locking once the value is built. The
 * factory is dropped after success, while a failing factory leaves the value null and is retried
 * on the next get.
 */
package io.selvedex.sdk.component;

import io.selvedex.sdk.component.ComponentProvider.ComponentException;
import io.selvedex.sdk.domain.function.ThrowingSupplier;

public class Lazy<T> implements ThrowingSupplier<T, ComponentException> {
    public volatile T value;
    public ThrowingSupplier<? extends T, ComponentException> factory;

    public Lazy(ThrowingSupplier<? extends T, ComponentException> factory) {
        this.factory = factory;
    }
    public static <T> Lazy<T> of(ThrowingSupplier<? extends T, ComponentException> factory) {
        return new Lazy<>(factory);
    }

    @Override
    public T get() throws ComponentException {
        T temp = value;
        if(temp == null) {
            synchronized(this) {
                if((temp = value) == null) {
                    temp = value = factory.get();
                    factory = null;
                }
            }
        }
        return temp;
    }
}
