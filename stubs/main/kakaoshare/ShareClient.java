// Stands in for the Kakao share SDK's client: its request runner, its API and its JSON parser.
package kakaoshare;

import org.json.JSONObject;

import kakaoapi.ShareApi;
import kakaoparse.ResponseParser;
import kakaorequest.ExecutorRequestRunner;
import kakaorequest.RequestRunner;

public class ShareClient {
    public static final ShareClient instance = new ShareClient();
    public static final ResponseParser<JSONObject> jsonParser = new ResponseParser<JSONObject>() {
    };
    public final RequestRunner requestRunner = new ExecutorRequestRunner();
    public final Object api = new ShareApi();
}
