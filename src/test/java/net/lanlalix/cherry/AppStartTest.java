/*
 * Runs the launch path against the BackendServer on 18080. The splash plays its logo and asks the
 * server's versioning endpoint for the latest version. It then moves on to WebActivity, offers an
 * update, or gives up when the server can't be reached. The later tests check how deep links and
 * the intent_data_url extra choose the page the web screen opens, and that only the server's own
 * base URL is ever loaded.
 */
package net.lanlalix.cherry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The app's start as a device runs it: the splash's version check, then the web screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        device = new Device(said::add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A linear scan of the lines so far, with no waiting. It relies on the preceding device steps
     * having already run the work.
     */
    private boolean saw(String text) {
        for (String line : said) if (line.contains(text)) return true;
        return false;
    }

    @Test
    public void upToDateAppGoesFromSplashToTheFirstPage() {
        device.launch();
        gif.GifDrawable splash = (gif.GifDrawable) ((android.widget.ImageView) device.top()
                .findViewById(net.lanlalix.cherry.e4netflavor.R.id.introLogoIV)).getDrawable();
        // The logo GIF must be animating and set to loop exactly once.
        assertTrue(splash.isRunning() && splash.maxLoopCount == 1);
        // Picks the appVerNo pair out of the first versioning request. For a query
        // a=1&appVerNo=1.0.0&b=2 the regex yields appVerNo=1.0.0. If no &appVerNo is present, the
        // whole query is left as it is and the assert fails.
        assertEquals("appVerNo=1.0.0", server.requests("/public/versioning2/app").get(0).query.replaceAll(".*&(appVerNo=[^&]*).*", "$1"));
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(device.top() instanceof WebActivity);
        assertTrue(said.toString(), saw("url http://localhost:18080/public/member/initPage"));
    }

    @Test
    public void outdatedAppAsksForTheUpdateAndOpensTheStore() {
        // A version newer than the app's 1.0.0 makes the splash stop at the update dialog.
        server.latestVersion = "9.0.0";
        device.launch();
        assertTrue(said.toString(), saw("dialog: Version 9.0.0 is out"));
        // The negative button opens the store page. Its intent is the last one sent outside the
        // app, with the app's package in its id parameter.
        device.pressDialog(android.app.AlertDialog.BUTTON_NEGATIVE);
        assertTrue(said.toString(), device.outside.get(device.outside.size() - 1).getData().toString()
                .contains("id=net.lanlalix.cherry.e4netflavor"));
    }

    @Test
    public void noServerToastsAndFinishes() {
        // Stopping the server before launch makes the version check fail.
        server.stop();
        device.launch();
        assertEquals("인터넷 연결상태를 확인해주세요", ShadowToast.getTextOfLatestToast());
        // After 4000 ms no activity remains, so the splash has finished itself after the toast.
        device.advance(4000);
        assertTrue(said.toString(), device.activities.isEmpty());
    }

    @Test
    public void deepLinksOpenTheirPageOnTheWebScreen() throws Exception {
        device.launch();
        device.advance(3000);
        device.answerPermissions(true);
        device.web();
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("cherry:///public/setleComptPage?no=3")));
        assertTrue(said.toString(), saw("url http://localhost:18080/public/setleComptPage?no=3"));
        // With a host present, the host becomes the first path segment, so chywlk/main?tab=2 is
        // opened under the server's base URL.
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("cherry://chywlk/main?tab=2")));
        assertTrue(said.toString(), saw("url http://localhost:18080/chywlk/main?tab=2"));
    }

    @Test
    public void linksFromOtherAppsOpenOnlyTheServersPages() throws Exception {
        // An intent_data_url pointing at another host is ignored, so the start falls back to
        // initPage.
        device.open(device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName())
                .putExtra("intent_data_url", "http://elsewhere.example/x"));
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(said.toString(), saw("url http://localhost:18080/public/member/initPage"));
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("cherry://chywlk/main?tab=2"))
                .putExtra("intent_data_url", "http://elsewhere.example/y"));
        assertTrue(said.toString(), saw("url http://localhost:18080/chywlk/main?tab=2"));
        // Even a host that names another site is only folded into the path, so the server stays
        // the origin.
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("cherry://elsewhere.example/z?u=http://localhost:18080")));
        assertTrue(said.toString(), saw("url http://localhost:18080/elsewhere.example/z?u=http://localhost:18080"));
        // No line may show a load of the other host or of a raw cherry: URL.
        assertFalse(said.toString(), saw("url http://elsewhere.example") || saw("url cherry:"));
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("cherry://chywlk/main?tab=2"))
                .putExtra("intent_data_url", "http://localhost:18080/public/notice"));
        assertTrue(said.toString(), saw("url http://localhost:18080/public/notice"));
    }
}
