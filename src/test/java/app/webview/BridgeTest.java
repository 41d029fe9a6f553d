/*
 * Drives the WebActivity's Android JavaScript bridge under Robolectric and checks what each call
 * does outside the page. Each test starts a local backend server and launches the app through the
 * splash screen and its permission request. It then calls bridge methods by name and inspects the
 * intents sent out, the shadows of system services, cookies, toasts and the scripts given to the
 * page. device.web() returns the page-side actions recorded since its previous call, such as run
 * scripts and loaded URLs.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The `Android` bridge's jobs that reach outside the page: links, shares, cookies, settings, screen and cache. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * setUp starts the backend server on this port, and bridge calls that build server URLs are
     * expected to begin with it.
     */
    private static final String BASE = "http://localhost:18080";
    /**
     * Collects each message the device reports through the callback given in setUp.
     */
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        device = new Device(said::add);
        device.launch();
        // 3000 ms of simulated time takes the app past the splash delay; the permission request is
        // then granted and the web screen opens.
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(device.top() instanceof WebActivity);
        // The actions recorded during start-up are taken and dropped, so each test's checks see
        // only its own.
        device.web();
    }

    @After
    public void tearDown() {
        // Stopping the server frees the port for the next test's setUp.
        server.stop();
    }

    private Object js(String method, String... args) throws Exception {
        // Calls the named method on the bridge registered as Android, with string arguments, and
        // returns its result.
        return device.call("Android", method, args);
    }

    private Intent lastOutside() {
        return device.outside.get(device.outside.size() - 1);
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registering the package in the shadow package manager lets getPackageInfo find it.
        shadowOf(device.app.getPackageManager()).installPackage(info);
    }

    @Test
    public void externalLinksReachTheBrowser() throws Exception {
        js("openInExtBrowser", "http://x.example/a");
        assertEquals("http://x.example/a", lastOutside().getDataString());
        // With no browser package installed, the view intent names no package, so the system picks
        // the handler.
        assertNull(lastOutside().getPackage());
        install("com.android.chrome");
        js("openInExtBrowser", "http://x.example/b");
        // Once the browser package is installed, links are pinned to it.
        assertEquals("com.android.chrome", lastOutside().getPackage());
        js("openInExtBrowser", "mailto:a@b.example");
        // A mailto link becomes a SENDTO intent rather than a view.
        assertEquals(Intent.ACTION_SENDTO, lastOutside().getAction());
        js("openInExtBrowser", "https://donate.example/public/goAppStore");
        // This server path is not opened as a web page; it is turned into a store link for a fixed
        // package.
        assertEquals("market://details?id=com.example.donationapp", lastOutside().getDataString());
        for (String method : new String[]{"openInExtBrowserCloseApp", "openInExtBrowserDefault", "openInBrowserPlain"}) {
            js(method, "http://x.example/" + method);
            assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
            assertEquals("http://x.example/" + method, lastOutside().getDataString());
        }
        js("setCookie", "access_token=tok1");
        js("setAutoAuthVal", "auto1");
        js("openInExtBrowserWithJWT", "http://x.example/j");
        // The link goes through the server's webRedirect, with the target URL, the access_token
        // cookie and the auto-auth value as query parameters, left unencoded.
        assertEquals(BASE + "/public/webRedirect?url=http://x.example/j&token=tok1&autoauth=auto1",
                lastOutside().getDataString());
        js("openPayBook");
        assertEquals("market://details?id=kvp.jjy.MispAndroid320", lastOutside().getDataString());
    }

    @Test
    public void sharesReachTheShareScreens() throws Exception {
        js("shareSMS", "hi", "http://x.example/a");
        // The SMS body is the text and the link joined by a newline.
        assertEquals("hi\nhttp://x.example/a", lastOutside().getStringExtra("sms_body"));
        js("shareFacebook", "T", "http://x.example/a");
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=http://x.example/a", lastOutside().getDataString());
        // The count of sent intents is kept to show that the next share sends none.
        int sent = device.outside.size();
        js("shareTwitter", "T", "http://x.example/a");
        assertEquals(sent, device.outside.size());
        // Without its app installed, this share only shows a toast saying the app is not
        // installed.
        assertEquals("트위터 앱이 설치 안되어있습니다.", ShadowToast.getTextOfLatestToast());
        js("shareAppLink", "http://x.example/app");
        // The link share goes through a chooser whose wrapped intent carries the link as its text.
        Intent chosen = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://x.example/app", chosen.getStringExtra(Intent.EXTRA_TEXT));
        js("shareKakaoTalkApi", "T", "D", "B", "1", "2", "3", "4", "/public/p", "http://img.example/i.png");
        // Of the many share arguments, only the title, and the path joined to the server base URL,
        // reach the shared text.
        assertEquals("T\n" + BASE + "/public/p", lastOutside().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void permissionChecksAskAndTellThePageTheAnswer() throws Exception {
        // The first check asks for the permissions, and the page hears the result only after the
        // answer.
        js("checkCherryRunPermission", "runFn");
        device.answerPermissions(true);
        // Once the permissions are granted, the check answers the page straight away.
        js("checkCherryRunPermission", "runFn");
        shadowOf(device.app).denyPermissions(android.Manifest.permission.CAMERA);
        js("checkCameraPermission", "permFn", "camFn");
        device.answerPermissions(false);
        // After the camera denial the page gets false from its permission callback, along with the
        // name of the camera function.
        assertEquals(Arrays.asList("js runFn(true)", "js runFn(true)", "js permFn(false, 'camFn')"), device.web());
    }

    @Test
    public void notificationStatus() throws Exception {
        assertEquals(false, js("getNotificationStatus"));
        js("setNotificationStatus", "true");
        assertEquals(true, js("getNotificationStatus"));
        Context app = device.app;
        // Turning notifications on subscribes the notice topic, read here from the messaging
        // library's saved topic set.
        assertEquals(Collections.singleton("notice"),
                app.getSharedPreferences("firebase_messaging", 0).getStringSet("topics", null));
        js("setNotificationStatus", "false");
        // Turning them off leaves the set empty rather than removing it.
        assertTrue(app.getSharedPreferences("firebase_messaging", 0).getStringSet("topics", null).isEmpty());
        // The system-level switch is turned off through the shadow notification manager before the
        // bridge is asked.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(false, js("isNotificationEnabled"));
        js("openNotificationSettings");
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", lastOutside().getAction());
        // The settings intent names this app's package in the extra that the settings screen
        // reads.
        assertEquals(app.getPackageName(), lastOutside().getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void cookiesDeviceInfoAndFlags() throws Exception {
        js("setCookie", "k1=v1");
        assertEquals("v1", js("getCookie", "k1"));
        // A missing cookie reads as an empty string through the bridge.
        assertEquals("", js("getCookie", "none"));
        assertTrue(((String) js("getCookies")).contains("k1=v1"));
        js("setUnity", "true");
        // setUnity stores its flag as the value of the cUnity cookie.
        assertEquals("true", js("getCookie", "cUnity"));
        js("setUnity", "false");
        assertEquals("false", js("getCookie", "cUnity"));
        js("setRegistered", "true");
        js("setBiometricAuth", "true");
        js("setRegistered", "false");
        // Clearing the registration also turns biometric auth off, though it was set on.
        assertEquals(false, js("getBiometricAuth"));
        shadowOf((TelephonyManager) device.app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("SKT");
        // The info fields are separated by '|', and the -1 limit keeps empty trailing fields, so
        // the indexes stay fixed.
        String[] info = ((String) js("getDeviceInfo")).split("\\|", -1);
        // Field 3 is the network operator name and field 4 is the same token that getFirebaseToken
        // returns.
        assertEquals("SKT", info[3]);
        assertEquals(js("getFirebaseToken"), info[4]);
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        js("setCookie", "access_token=tok1");
        js("setCookie", "refresh_token=ref1");
        js("setAutoAuthVal", "auto1");
        js("logout");
        // Both token cookies, and then the auto-auth value, read back empty after logout.
        assertEquals("", js("getCookie", "access_token"));
        assertEquals("", js("getCookie", "refresh_token"));
        assertEquals("", js("getAutoAuthVal"));
    }

    @Test
    public void historyAndCache() throws Exception {
        WebView web = device.webView();
        // Reporting that the view can go back lets the back calls reach goBack.
        shadowOf(web).setCanGoBack(true);
        js("historyGo", "-2");
        js("historyBack");
        js("triggerBackBtn");
        // historyGo with -2 goes back twice and the other two calls once each: 2 + 1 + 1 = 4.
        assertEquals(4, shadowOf(web).getGoBackInvocations());
        js("historyDelete");
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        js("delWvCache");
        assertTrue(shadowOf(web).wasClearCacheCalled());
        File cached = new File(device.app.getCacheDir(), "dir/old.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        js("clearAppCache");
        // clearAppCache removes subdirectories of the cache directory along with their files.
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void screenToastsClipboardAndQuit() throws Exception {
        WebActivity screen = (WebActivity) device.top();
        js("enableSecureMode");
        // Secure mode is the window's FLAG_SECURE bit, which keeps the screen out of screenshots
        // and recordings.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        js("disableSecureMode");
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        js("eventToForeGround");
        js("eventToBackGround");
        // The foreground and background events are passed back to the page as calls on appToCaas,
        // in call order.
        assertEquals(Arrays.asList("js appToCaas.eventToForeGround();", "js appToCaas.eventToBackGround();"), device.web());
        js("showToast", "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        js("copyToClipboard", "copied");
        assertEquals("copied", ((ClipboardManager) device.app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
        js("toggleSocialPopup", "true");
        // The popup's visibility follows the string argument.
        assertTrue(screen.socialDialog.isShowing());
        js("toggleSocialPopup", "false");
        assertFalse(screen.socialDialog.isShowing());
        js("quitApp");
        assertTrue(screen.isFinishing());
        // Quitting finishes the web screen, so it is no longer the top activity.
        assertFalse(device.top() instanceof WebActivity);
    }

    @Test
    public void adIdShortcutAndTestCall() throws Exception {
        js("getADID", "adFn");
        List<String> scripts = device.web();
        assertEquals(1, scripts.size());
        // The advertising id comes back through the named callback as a 36-character lowercase hex
        // id with dashes.
        assertTrue(scripts.get(0), scripts.get(0).matches("js adFn\\('[0-9a-f-]{36}'\\);"));
        js("addShortcut", BASE + "/public/x");
        List<ShortcutInfo> pinned = device.app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("yoyo", pinned.get(0).getShortLabel());
        // The pinned shortcut carries the URL in the overrideURL extra of its launch intent.
        assertEquals(BASE + "/public/x", pinned.get(0).getIntent().getStringExtra("overrideURL"));
        // Form encoding turns the space into '+' and '&' into '%26'.
        assertEquals("a+b%26c", js("getUrlEncodedStr", "a b&c"));
        js("test");
        // test loads the member main page from the server, and the access token cookie is set
        // afterwards.
        assertEquals(Collections.singletonList("url " + BASE + "/public/member/main"), device.web());
        assertFalse(((String) js("getCookie", "access_token")).isEmpty());
    }
}
