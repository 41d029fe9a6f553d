// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.auth;

import app.credential.SignInCredential;
import com.google.android.gms.common.api.Status;

public class FailureResult {
    public FailureResult(Status status, SignInCredential credential, String email, String tenantId) {
    }
}
