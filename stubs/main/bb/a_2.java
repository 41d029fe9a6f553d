// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package bb;

public class a_2 extends RuntimeException {
    public int a;
    public c_2 d;
}
