// Stands in for the auth SDK's token response (app.handler.MultiHandler names it app.auth.TokenData).
package authcore;

import app.auth.TokenData;

public class TokenResponse extends TokenData {
    public TokenResponse(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        super(refreshToken, accessToken, expiresIn, tokenType);
    }
}
