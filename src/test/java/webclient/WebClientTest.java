/*
 * Robolectric tests of WebClient, the web screen's WebViewClient, hosted by an empty Activity with
 * a WebView and an AlertDialog. request and error build fake WebResourceRequest and
 * WebResourceError objects in which only the URL, the main-frame flag and the description vary.
 * The first test checks that only a failed main-frame load starts ErrorMessageActivity, and that
 * the error screen's WebBridge reads back the description and the failed URL. The second checks
 * which link schemes WebClient keeps in the WebView and which it hands to activities outside it.
 */
package webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.webview.WebBridge;

import java.util.Map;

import net.lanlalix.cherry.Activities.ErrorMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web screen's WebViewClient: the error screen on a failed page load, and links of other schemes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebClientTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity, WebView
     * and client.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebView webView = new WebView(host);
    /**
     * Theme 0 makes the dialog use the activity's default dialog theme.
     */
    private final WebClient client = new WebClient(host, new AlertDialog.Builder(host, 0).create());

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    private static WebResourceError error(String description) {
        return new WebResourceError() {
            // The code is always ERROR_CONNECT; only the description changes between calls.
            @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return description; }
        };
    }

    @Test
    public void aFailedPageOpensTheErrorScreenWhichReadsWhatFailed() {
        // An error on a sub-resource such as an image does not start any screen.
        client.onReceivedError(webView, request("http://localhost:18080/img/a.png", false), error("net::ERR_FAILED"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // An error on the main frame starts ErrorMessageActivity.
        client.onReceivedError(webView, request("http://localhost:18080/public/member/initPage", true), error("net::ERR_CONNECTION_REFUSED"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ErrorMessageActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, so the screen reads the values WebClient put into it.
        ErrorMessageActivity screen = Robolectric.buildActivity(ErrorMessageActivity.class, started).setup().get();
        WebBridge bridge = new WebBridge(screen);
        assertEquals("net::ERR_CONNECTION_REFUSED", bridge.getErrDesc());
        assertEquals("http://localhost:18080/public/member/initPage", bridge.getRedirectURL(screen));
    }

    @Test
    public void linksOfOtherSchemesGoToOtherApps() {
        // An http link returns false, so it stays in the WebView and nothing starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://localhost:18080/public/member/initPage", true)));
        assertNull(shadowOf(host).getNextStartedActivity());

        // A tel: link is overridden and started with the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:0212345678", true)));
        assertEquals("tel:0212345678", shadowOf(host).getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView,
                request("intent://send#Intent;scheme=kakaolink;package=com.kakao.talk;end", true)));
        Intent app = shadowOf(host).getNextStartedActivity();
        assertEquals("com.kakao.talk", app.getPackage());
        assertEquals("kakaolink://send", app.getDataString());
    }
}
