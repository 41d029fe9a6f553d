// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

import java.util.List;

public abstract class SignInResponse {
    public String pendingCredential;
    public String idToken;
    public String refreshToken;
    public long expiresIn;
    public List factorInfo;
}
