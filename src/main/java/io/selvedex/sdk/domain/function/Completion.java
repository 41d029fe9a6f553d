package io.selvedex.sdk.domain.function;

/**
 * Functional interface that handle result data processing after API call or something result is determined.
 */
@FunctionalInterface
public interface Completion<T> {
    /**
     * @param input It's universally represent the datatype of data calculated previously
     */
    void handle(T input);
}
