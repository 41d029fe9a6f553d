/*
 * Outcome of an operation, such as Success or Error, with accessors that fall back on failure and
 * callbacks that run only for the matching side.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.domain.function.Completion;

import javax.annotation.Nullable;

public interface Result<T> {

    boolean isSucceeded();

    T getOrDefault(T defaultValue);

    @Nullable T getOrNull();

    void onComplete(Runnable continuation);

    Result<T> onSuccess(Completion<T> continuation);

    Result<T> onFailure(Completion<Throwable> continuation);

    @Override
    String toString();
}
