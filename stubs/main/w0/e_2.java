// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package w0;

public abstract class e_2 {
    public Object b;
}
