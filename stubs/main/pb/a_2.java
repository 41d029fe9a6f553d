// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package pb;

public final class a_2 {
    public static void c(String message) {
    }
}
