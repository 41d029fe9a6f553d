/*
 * Chooses whether in-app messages are fetched by user ID or ADID.
 */
package io.selvedex.sdk.domain.model;

public enum DfnInAppMessageFetchMode {
    USER_ID(0), ADID(1);

    public final int value;

    DfnInAppMessageFetchMode(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to USER_ID; every other value, including negatives, maps to ADID.
     */
    public static DfnInAppMessageFetchMode fromInteger(int value) {
        return value == 0 ? USER_ID : ADID;
    }

    public int getValue() {
        return value;
    }
}
