// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ta;

public abstract class d_2 implements a_2 {
    public Object b;
    public Object d;
}
