// Stands in for the auth SDK's sign-in token result.
package authcore;

public class TokenResult {
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public boolean newUser;
}
