package app.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class CloseBridge {
    public Context context;

    // Instantiate the interface and set the context
    public CloseBridge(Context context) {
        this.context = context;
    }

    // javascript closeActivity() 가 호출될 때 실행됨.
    @JavascriptInterface
    public void closeActivity() {
        ((Activity) context).finish();
    }
}
