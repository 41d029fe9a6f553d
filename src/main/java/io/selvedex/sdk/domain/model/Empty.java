/*
 * Single-value marker used as the payload of Success.EMPTY; prints as Empty.
 */
package io.selvedex.sdk.domain.model;

public enum  Empty {
    INSTANCE;
    @Override
    public String toString() {
        return "Empty";
    }
}
