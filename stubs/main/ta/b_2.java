// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ta;

public abstract class b_2 {
    public w0.e_2 a;
    public a_2 b;
}
