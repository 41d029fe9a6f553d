// Stands in for the Kakao SDK's user client: log-out closes the current session.
package common;

public class KakaoUserClient {
    private static final KakaoUserClient instance = new KakaoUserClient();

    public static KakaoUserClient getInstance() {
        return instance;
    }

    public void logout(Object callback) {
        ia.n_2.e().close();
    }
}
