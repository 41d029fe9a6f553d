/*
 * Callback that receives two values; AbxLog passes it a log priority and a message.
 */
package io.selvedex.sdk.component;

public interface IPairObserver<F, S> {
    void update(F first, S second);
}
