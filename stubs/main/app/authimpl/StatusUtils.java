// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.authimpl;

import com.google.android.gms.common.api.Status;

public final class StatusUtils {
    public static Status toStatus(String error) {
        return null;
    }
}
