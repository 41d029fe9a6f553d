/*
 * Chooses user ID or ADID as the action-history lookup key, with numeric codes.
 */
package io.selvedex.sdk.domain.model;

public enum ActionHistoryIdType {
    USER_ID(0),
    ADID(1);
    public final int value;

    ActionHistoryIdType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }
}
