// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ya;

public abstract class a_2 implements qa.d_2 {
    public Object a;
    public String b;
}
