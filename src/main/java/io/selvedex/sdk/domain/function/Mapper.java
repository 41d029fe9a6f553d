package io.selvedex.sdk.domain.function;

/**
 * Functional interface that convert or map the data calculated previously.
 * ex) When parameter type is FLAT JSONObject, result type can be a specified data class which match json's schema.
 */
@FunctionalInterface
public interface Mapper<T, R, E extends Exception> {
    /**
     * Maps one previously computed value to its converted form, such as JSON to a model.
     */
    R apply(T input);
}
