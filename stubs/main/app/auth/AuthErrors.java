// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

import app.core.AppException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

public final class AuthErrors {
    public static Map<Integer, Object> errors;

    public static AppException toException(Status status) {
        return null;
    }

    public static String formatMessage(String message, Status status) {
        return message;
    }

    public static String codeName(int code) {
        return null;
    }
}
