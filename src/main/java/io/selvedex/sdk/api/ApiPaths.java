package io.selvedex.sdk.api;

/**
 * Paths below Endpoints.baseUrl.
 */
public class ApiPaths {
    public static final String IDENTITY_PATH = "/identity";
    /** %s = app key */
    public static final String EVENTS_PATH = "/events/%s";
    /** %s = app key */
    public static final String DEVICE_PATH = "/deferred-deeplink/%s";
    /** %s = action name */
    public static final String ACTION_PATH = "/action/%s";
    public static final String ACTION_HISTORY_FETCH_PATH = "/action-history";
    /** %s = adid, %s = app key */
    public static final String ACTION_HISTORY_ADID_PATH = "/action-history/adid/%s/%s";
    /** %s = user id, %s = app key */
    public static final String ACTION_HISTORY_USER_ID_PATH = "/action-history/user/%s/%s";
    public static final String IN_APP_MESSAGE = "/in-app-message";
    public static final String SUBJECT_REQUEST = "/subject-request";
}
