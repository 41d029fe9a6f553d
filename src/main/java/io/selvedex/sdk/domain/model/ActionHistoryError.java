package io.selvedex.sdk.domain.model;

/**
 * Errors the action history and in-app message calls report on their completion.
 */
public enum ActionHistoryError {
    SDK_DISABLED_STATE_ERROR("Selvedex is disabled (gdpr forget-me, pause, stop or delete)"),
    NOT_INITIALIZED_ERROR("Selvedex is not initialized");

    public final String errorMessage;

    ActionHistoryError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public <T> Result<T> getError() {
        return Error.of(errorMessage);
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
