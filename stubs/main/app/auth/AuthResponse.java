// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.auth;

import app.credential.SignInCredential;

public abstract class AuthResponse {
    public boolean needsConfirmation;
    public String errorMessage;
    public String email;
    public String tenantId;
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public String userInfo;
    public String userId;
    public Boolean newUser;

    public abstract SignInCredential toCredential();
}
