/*
 * Tests what WebActivity does on its own after launch: the back key, reload on resume, the error
 * screen on a failed load, the page's file input and the landscape screen. setUp launches to
 * WebActivity and drains device.web(), so each test's web() shows only the url, reload or js lines
 * it caused. Page state that steers the app is set directly, as cookies on the server's base URL
 * or as calls on the bridge interfaces.
 */
package net.lanlalix.cherry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import host.BackendServer;
import host.Device;
import host.RecordingWebView;

import net.lanlalix.cherry.Activities.ErrorMessageActivity;
import net.lanlalix.cherry.Activities.LandscapeActivity;
import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web screen's own jobs: back key, reload on resume, the error screen, the page's file input and the landscape screen. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private static final String BASE = "http://localhost:18080";
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        device = new Device(said::add);
        device.launch();
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(device.top() instanceof WebActivity);
        device.web();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void back() {
        // Sends only the key-down event to the top activity, then settles so any page load it
        // triggers is recorded.
        device.top().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        device.settle();
    }

    @Test
    public void backKeyFollowsThePageThenTheHistory() {
        WebView web = device.webView();
        // A hstBckUrl cookie holding a path makes back load that path under the base URL.
        CookieManager.getInstance().setCookie(BASE, "hstBckUrl=/public/member/main");
        back();
        assertEquals(Collections.singletonList("url " + BASE + "/public/member/main"), device.web());
        // With the value 1, back loads nothing.
        CookieManager.getInstance().setCookie(BASE, "hstBckUrl=1");
        back();
        assertTrue(device.web().isEmpty());
        CookieManager.getInstance().removeAllCookies(null);
        // With no cookie left, back falls through to the WebView's history and goes back exactly
        // once.
        shadowOf(web).setCanGoBack(true);
        back();
        assertEquals(said.toString(), 1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void reloadOnResumeWhenThePageAsks() throws Exception {
        device.call("Android", "setRefreshOnResume");
        // Pausing and resuming the last activity is what triggers the reload the page asked for.
        device.activities.get(device.activities.size() - 1).pause().resume();
        assertTrue(device.web().contains("reload"));
    }

    @Test
    public void aFailedLoadOpensTheErrorScreenWhichReconnects() throws Exception {
        // The URL before the failure is the one the error screen's reconnect must load again.
        String page = device.webView().getUrl();
        device.failLoad(-2, "net::ERR_NAME_NOT_RESOLVED");
        assertTrue(device.top() instanceof ErrorMessageActivity);
        // The error screen passes the failed load's description to its own page through
        // AndroidErrorInterface.
        assertEquals("net::ERR_NAME_NOT_RESOLVED", device.call("AndroidErrorInterface", "getErrDesc"));
        // Drains the earlier lines so the check below sees only the reconnect's load.
        device.web();
        device.call("AndroidErrorInterface", "attemptReconnect");
        assertEquals(Collections.singletonList("url " + page), device.web());
    }

    @Test
    public void thePagesFileInputGetsThePickedFileOrNothing() {
        device.tapFileInput();
        // The picked URI reaches the page's file input as a one-element array.
        device.pick(Uri.parse("content://media/picked.png"));
        assertTrue(said.toString(), said.contains("the page's file input got: [content://media/picked.png]"));
        device.tapFileInput();
        // Closing the picker without a choice still answers the page, with nothing.
        assertTrue(device.closeOutside());
        assertTrue(said.toString(), said.contains("the page's file input got: nothing"));
    }

    @Test
    public void landscapeScreenOpensItsPageAndCloses() throws Exception {
        device.call("Android", "openLandscapeActivity", BASE + "/public/game");
        assertTrue(device.top() instanceof LandscapeActivity);
        assertTrue(said.toString(), said.contains("web url " + BASE + "/public/game"));
        // The landscape screen's WebView must leave debugging off.
        assertFalse(RecordingWebView.debugging);
        // Closing from the landscape page returns to the web screen underneath.
        device.call("LandscapeAndroid", "closeActivity");
        assertTrue(device.top() instanceof WebActivity);
    }
}
