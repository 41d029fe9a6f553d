package io.selvedex.sdk.network;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.configuration.CoreWrapper;
import io.selvedex.sdk.domain.function.Completion;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs a call in the background and hands its answer to the callback; a failed call is logged.
 * A null executor means the SDK's background pool.
 */
public class SessionTarget<T> {
    public final Completion<T> callback;
    public final Executor executor;

    public SessionTarget(Completion<T> callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void execute(Callable<T> call) {
        Runnable task = () -> {
            try {
                callback.handle(call.call());
            } catch (Exception e) {
                AbxLog.e(e, true);
            }
        };
        if (executor != null) {
            executor.execute(task);
        } else {
            CoreWrapper.runInBackGroundWithoutOrder(task);
        }
    }
}
