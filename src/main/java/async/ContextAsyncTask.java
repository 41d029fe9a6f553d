package async;

import android.content.Context;

import http.HttpRequestTask;

public class ContextAsyncTask extends HttpRequestTask {
    public ContextAsyncTask(Context context) {
        super(context);
    }
}
