package http;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import network.ApiTask;

// GETs the URL in the background and hands the reply body to onPostExecute, or null when
// the server can't be reached or answers with an error.
public class HttpRequestTask extends AsyncTask<String, Void, Object> {

    public Context context;

    public HttpRequestTask(Context context) {
        this.context = context;
    }

    @Override
    public Object doInBackground(String... urls) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            return con.getResponseCode() < 400 ? ApiTask.read(con.getInputStream()) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object o) {
    }
}
