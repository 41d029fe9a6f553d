/*
 * Each request runs as one POST built by send(), which sets the JSON headers, the optional cookie
 * and the timeouts, and writes the body. The reply is then read with read(). AuthApiTask reuses
 * both static helpers with its own cookie.
 */
package network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// POSTs the request's JSON in the background and hands the reply body to onPostExecute,
// or null when the server can't be reached or answers with an error.
public class ApiTask extends AsyncTask<ApiRequest, Void, Object> {

    public Context context;

    public ApiTask(Context c) {
        context = c;
    }

    @Override
    public Object doInBackground(ApiRequest... requests) {
        try {
            HttpURLConnection con = send(requests[0], null);
            // getResponseCode performs the exchange, and any code below 400 counts as success.
            return con.getResponseCode() < 400 ? read(con.getInputStream()) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object o) {
    }

    public static HttpURLConnection send(ApiRequest request, String cookie) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(request.url).openConnection();
        // The timeout is in seconds: the default 15 becomes 15000 ms for both connecting and
        // reading.
        con.setConnectTimeout(request.timeout * 1000);
        con.setReadTimeout(request.timeout * 1000);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        con.setRequestProperty("Accept", "application/json");
        if (cookie != null) {
            con.setRequestProperty("Cookie", cookie);
        }
        con.setDoOutput(true);
        // The output stream is opened and closed even for a null body, so the POST goes out with
        // an empty body.
        try (OutputStream out = con.getOutputStream()) {
            if (request.body != null) {
                out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return con;
    }

    public static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. Each chunk is up to
            // 4096 bytes.
            for (int n; (n = is.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            // The bytes are decoded only after all have arrived, so a UTF-8 character split across
            // chunks stays intact.
            return buf.toString("UTF-8");
        }
    }
}
