/*
 * Failure side of Result: it holds a Throwable, reports failure, yields the default or null from
 * its getters, skips onSuccess and feeds the throwable to onFailure. Both callbacks return the
 * same instance so calls can chain.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.domain.function.Completion;

import javax.annotation.Nullable;

public final class Error<T> implements Result<T> {

    public final Throwable throwable;

    public Error(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Wraps the message in a plain Exception.
     */
    public static <T> Error<T> of(String message) {
        return new Error<>(new Exception(message));
    }

    public static <T> Error<T> of(Throwable throwable) {
        return new Error<>(throwable);
    }

    @Override
    public boolean isSucceeded() {
        return false;
    }

    @Override
    public T getOrDefault(T defaultValue) {
        return defaultValue;
    }

    @Nullable
    @Override
    public T getOrNull() {
        return null;
    }

    @Override
    public void onComplete(Runnable continuation) {
        continuation.run();
    }

    @Override
    public Result<T> onSuccess(Completion<T> continuation) {
        return this;
    }

    @Override
    public Result<T> onFailure(Completion<Throwable> continuation) {
        continuation.handle(throwable);
        return this;
    }

    /**
     * Shows only the throwable's message, which prints as null when it has none.
     */
    @Override
    public String toString() {
        return "Error[" +
                "exception=" + throwable.getMessage() +
                ']';
    }
}
