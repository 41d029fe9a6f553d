/*
 * Turns an ApiRequest into a URL under Endpoints.baseUrl plus its JSON body, then runs one
 * blocking HTTP exchange and parses the reply as a JSON object. HttpConnectionUtils builds the
 * connection from the URL, method and registry, and sign reads the key from the registry again on
 * every call.
 */
package io.selvedex.sdk.data;

import android.content.Context;

import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.network.Endpoints;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.request.ApiRequest;
import io.selvedex.sdk.utils.HttpConnectionUtils;
import io.selvedex.sdk.utils.HttpConnectionUtils.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests to the analytics server. A body is signed with the app's secret key
 * (HMAC-SHA256, header abx-signature). Any answer other than 2xx is an IOException.
 */
public class RequestSender {
    public final DataRegistry registry;
    public final Context context;

    public RequestSender(DataRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    /**
     * baseUrl is read at call time, so a later Endpoints.setBaseUrl affects every request after
     * it.
     */
    public JSONObject send(RequestMethod method, ApiRequest request) throws IOException, JSONException {
        return send(method, Endpoints.baseUrl + request.getPath(), request.getJson());
    }

    public JSONObject send(RequestMethod method, String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = HttpConnectionUtils.createConnection(url, method, registry);
        try {
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null body sends no payload and no signature header.
            if (body != null) {
                // The signature covers exactly these UTF-8 bytes, the same ones written to the
                // stream below, so it matches what the server receives.
                byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestProperty("abx-signature", sign(bytes));
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the hundreds digit: 204 gives 2 and passes, while 301
            // gives 3 and throws before any body is read.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream; the loop stops on any count that is not
                // positive.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                String answer = text.toString("UTF-8").trim();
                // An empty or whitespace-only reply becomes an empty JSON object; any other text
                // that is not a JSON object throws JSONException.
                return new JSONObject(answer.isEmpty() ? "{}" : answer);
            }
        } finally {
            // Runs on success and on every exception, including the non-2xx IOException above.
            connection.disconnect();
        }
    }

    private String sign(byte[] body) throws IOException {
        String secret = registry.getString(DataKey.STRING_SECRETKEY, "");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secret.isEmpty() ? " " : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body));
        } catch (Exception e) {
            // Wraps any failure from Mac, such as a rejected key, so callers only have to handle
            // IOException and JSONException.
            throw new IOException(e);
        }
    }
}
