// Stands in for the Facebook SDK's log-in result: a the access token.
package n3;

public class e_2 {
    public final y2.a_2 a;

    public e_2(y2.a_2 token) {
        a = token;
    }
}
