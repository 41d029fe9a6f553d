// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

public class TokenResponse extends TokenData {
    public TokenResponse(String idToken, String refreshToken, Long expiresIn, String tokenType) {
        super(idToken, refreshToken, expiresIn, tokenType);
    }
}
