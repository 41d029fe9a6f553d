// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.ads.bridge;

import app.auth.TokenCallback;
import app.auth.TokenData;
import app.credential.SignInCredential;

public class AccountLookupCallback {
    public AccountLookupCallback(TokenCallback callback, String userId, String userInfo, Boolean newUser, SignInCredential credential, Object typedHolder, TokenData tokenData) {
    }
}
