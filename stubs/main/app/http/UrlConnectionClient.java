// Stands in for a small HTTP client internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.http;

import app.http.parts.RequestPart;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlConnectionClient {
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> parameters = new HashMap<>();
    public final List<RequestPart> parts = new ArrayList<>();
    public HttpURLConnection connection;
    public int statusCode;

    public void open(String method, String url, byte[] body) {
    }

    public void connect() throws IOException {
    }

    public String readBody() throws IOException {
        return null;
    }

    public void disconnect() {
    }
}
