// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.refresh;

import com.google.android.gms.common.api.Status;

public final class StatusMapper {
    public static Status toStatus(String errorMessage) {
        return null;
    }
}
