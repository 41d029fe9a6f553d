// Stands in for the Kakao SDK's auth context: the client info and the app keys.
package kakaoauth;

import android.content.Context;

import kakaoclient.ClientInfo;

public class AuthContext {
    public ClientInfo clientInfo;
    public AppKeys appKeys;

    public void init(Context context) {
        clientInfo = new ClientInfo();
        appKeys = new AppKeys();
    }
}
