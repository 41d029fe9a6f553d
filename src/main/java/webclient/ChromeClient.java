/*
 * Answers the page's file pickers by opening the system chooser with multiple selection allowed,
 * and keeps the page's callback for the result. Returning true tells the WebView the callback will
 * be answered. Each new picker replaces the kept callback.
 */
package webclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// <input type=file> on the page: the chooser's result comes back to
// WebActivity.onActivityResult (17271), which hands it to uploadCallback.
public class ChromeClient extends WebChromeClient {

    public final Activity activity;
    public ValueCallback<Uri[]> uploadCallback;

    public ChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        uploadCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(intent, null), 17271);
        return true;
    }
}
