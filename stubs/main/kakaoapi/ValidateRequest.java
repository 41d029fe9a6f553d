// Stands in for the Kakao share SDK's request that checks a feed message.
package kakaoapi;

import kakaoauth.AppKeys;
import kakaoclient.ClientInfo;
import kakaotemplate.FeedMessage;

public class ValidateRequest {
    public final FeedMessage message;

    public ValidateRequest(ClientInfo clientInfo, AppKeys appKeys, Object unused, FeedMessage message) {
        this.message = message;
    }
}
