// Part of the start's host (stands in for the device's WebView engine): keeps every URL and script that the
// app hands a WebView, in order, so that the start and the tests can print and check all of them, and whether
// the app has turned web content debugging on.
package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    /** Every URL loaded and every script run, by any WebView of the app, as "url …", "post …", "js …" or "reload" lines. */
    public static final List<String> log = new ArrayList<>();

    /** Whether web content debugging is on, as the app last set it. */
    public static boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        synchronized (log) {
            log.add(url.startsWith("javascript:") ? "js " + url.substring(11) : "url " + url);
        }
        // a script runs on the page on screen: the page stays
        if (!url.startsWith("javascript:")) super.loadUrl(url);
    }

    /** A form post: logged as "post URL BODY", and the page goes there. */
    @Implementation
    protected void postUrl(String url, byte[] postData) {
        synchronized (log) {
            log.add("post " + url + " " + new String(postData, java.nio.charset.StandardCharsets.UTF_8));
        }
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void reload() {
        synchronized (log) {
            log.add("reload");
        }
        super.reload();
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        synchronized (log) {
            log.add("js " + script);
        }
        super.evaluateJavascript(script, callback);
    }

    /** The engine's reading of a file chooser's result (robolectric.properties names it): the picked file's URI. */
    @Implements(android.webkit.WebChromeClient.FileChooserParams.class)
    public static class FileChooserResult {
        @Implementation
        protected static android.net.Uri[] parseResult(int resultCode, android.content.Intent data) {
            return resultCode != android.app.Activity.RESULT_OK || data == null || data.getData() == null ? null
                    : new android.net.Uri[]{data.getData()};
        }
    }
}
