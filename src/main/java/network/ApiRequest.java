package network;

import org.json.JSONObject;

// One call to the app's server: the URL, the JSON body (null sends an empty body) and the
// time limit in seconds.
public class ApiRequest {

    public final String url;
    public final JSONObject body;
    public final int timeout;

    public ApiRequest(String url, JSONObject body) {
        this(url, body, 15);
    }

    public ApiRequest(String url, JSONObject body, int timeout) {
        this.url = url;
        this.body = body;
        this.timeout = timeout;
    }
}
