/*
 * Single-method callback that receives one value; being functional, it can be written as a lambda.
 */
package io.selvedex.sdk.component;

@FunctionalInterface
public interface IObserver<T> {
    void update(T value);
}
