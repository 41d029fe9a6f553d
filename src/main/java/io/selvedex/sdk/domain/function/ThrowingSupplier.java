/*
 * Supplies a value from a call that may throw the checked exception type E.
 */
package io.selvedex.sdk.domain.function;

@FunctionalInterface
public interface ThrowingSupplier<T, E extends Exception> {
    T get() throws E;
}
