package rd;

import org.json.JSONObject;

public class ApiRequest extends network.ApiRequest {
    public ApiRequest(String url, JSONObject body) {
        super(url, body);
    }
}
