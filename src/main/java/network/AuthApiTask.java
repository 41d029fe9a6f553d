package network;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;

// An ApiTask that sends the log-in cookie ("access_token=…") and keeps the HTTP status,
// handing on the body of error replies too.
public class AuthApiTask extends ApiTask {

    public final String cookie;
    public int statusCode;

    public AuthApiTask(Context c, String cookie) {
        super(c);
        this.cookie = cookie;
    }

    @Override
    public Object doInBackground(ApiRequest... requests) {
        try {
            HttpURLConnection con = send(requests[0], cookie);
            statusCode = con.getResponseCode();
            return read(statusCode < 400 ? con.getInputStream() : con.getErrorStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
