// Stands in for the Kakao share SDK's API: it holds the app's auth context.
package kakaoapi;

import kakaoauth.AuthContext;

public class ShareApi {
    public final AuthContext authContext = new AuthContext();
}
