// Stands in for the Facebook SDK's access token: x the user id.
package y2;

public class a_2 {
    public final String token;
    public final String x;

    public a_2(String token, String userId) {
        this.token = token;
        x = userId;
    }
}
