// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package ya;

public interface d_2 {
    <T> T a(qa.d_2 request, bb.f_2<T> responseHandler);
}
