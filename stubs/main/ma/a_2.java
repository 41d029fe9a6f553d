// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ma;

public interface a_2 {
    boolean n();

    String q();
}
