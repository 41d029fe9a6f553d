// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package sa;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
