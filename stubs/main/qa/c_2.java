// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package qa;

public abstract class c_2 implements d_2 {
    public String c;
}
