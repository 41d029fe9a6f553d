// Stands in for Firebase Auth's Google credential (ID token, access token).
package k7;

public class q_2 {
    public final String idToken;
    public final String accessToken;

    public q_2(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
