/*
 * Success side of Result: it holds the data, runs onSuccess with it, skips onFailure and returns
 * itself for chaining.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.domain.function.Completion;

public final class Success<T> implements Result<T> {

    public T data;

    public Success(T data) {
        this.data = data;
    }

    /**
     * One shared instance returned by every empty() call for results with no payload.
     */
    public static final Success<Empty> EMPTY = new Success<>(Empty.INSTANCE);

    public static Success<Empty> empty() {
        return EMPTY;
    }

    public static <T> Success<T> of(T data) {
        return new Success<>(data);
    }

    @Override
    public boolean isSucceeded() {
        return true;
    }

    @Override
    public T getOrDefault(T defaultValue) {
        // A null payload still counts as success; getOrDefault then returns the default, while
        // onSuccess passes null to its callback.
        return data != null ? data : defaultValue;
    }

    @Override
    public T getOrNull() {
        return data;
    }

    @Override
    public void onComplete(Runnable continuation) {
        continuation.run();
    }

    @Override
    public Result<T> onSuccess(Completion<T> continuation) {
        continuation.handle(this.data);
        return this;
    }

    @Override
    public Result<T> onFailure(Completion<Throwable> continuation) {
        return this;
    }

    @Override
    public String toString() {
        return "Success[" +
                "data=" + data +
                ']';
    }
}
