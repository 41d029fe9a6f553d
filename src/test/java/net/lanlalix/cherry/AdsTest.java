/*
 * Drives the page's ad bridge from end to end. Each test calls the "Android" interface the way the
 * page would, then waits for the JavaScript callbacks the app sends back, which the Device records
 * as lines in said. setUp starts the backend on 18080 and the ad server, launches the app, moves
 * 3000 ms past the splash and grants permissions, so every test begins on the web screen. Loaders
 * "201" and "202" are checked for load, show, click, close, reward, failure and cache counts.
 * tearDown empties the static no-fill list so that one test's failing units do not reach the next.
 */
package net.lanlalix.cherry;

import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import ads.AdService;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The page's ads through the bridge: "201" the AdMob loader, "202" the TNK loader against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every line the Device reports, in order. Assertions print the whole list as their message,
     * so a failure shows what the page did get.
     */
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private AdServer adServer;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        adServer = AdServer.start();
        device = new Device(said::add);
        device.launch();
        // the splash starts the ads SDK
        assertTrue(com.google.android.gms.ads.internal.client.c_2.a().d);
        // 3000 ms moves the clock past the splash so the app asks for permissions, and granting
        // them is what brings up WebActivity.
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(device.top() instanceof WebActivity);
    }

    @After
    public void tearDown() {
        // noFill is static, so a unit added in one test would make the loads in later tests fail
        // too.
        AdService.noFill.clear();
        server.stop();
    }

    /** Waits (settling the device) until the page got the script; the TNK SDK loads on its own threads. */
    private boolean saw(String script) throws InterruptedException {
        return until(() -> said.stream().anyMatch(line -> line.contains(script)));
    }

    private boolean until(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of settle plus a 20 ms sleep, about 10 s of sleeping, which lets
        // both the main looper and the SDK's own threads make progress.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            device.settle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met on the last round still counts.
        // False means the wait timed out.
        return condition.getAsBoolean();
    }

    @Test
    public void admobInterstitialAndRewardedShowAndCallThePageBack() throws Exception {
        device.call("Android", "loadAds", "201", "01", "unitA");
        assertTrue(said.toString(), saw("fenteVia.callback.loadSuccess(\"unitA\")"));
        // unitA was loaded above, so this show uses the cached ad and puts up its dialog at once.
        device.call("Android", "showAds", "201", "01", "unitA", "main", "f1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the page's click comes with the user's tap on the ad
        device.pressAd("ad");
        assertTrue(said.toString(), saw("fenteVia.callback.click(\"main\", \"f1\")"));
        device.pressAd("close");
        assertTrue(said.toString(), saw("fenteVia.callback.close(\"main\", \"f1\")"));

        // a rewarded ad not cached: loaded, then shown; 5 s on screen earn the reward
        device.call("Android", "showAds", "201", "02", "unitR", "bonus", "f2");
        assertTrue(said.toString(), saw("fenteVia.callback.loadSuccess(\"unitR\")"));
        device.advance(5000);
        assertTrue(said.toString(), saw("fenteVia.callback.rewardComp(\"bonus\", \"f2\")"));
        device.pressAd("close");
        assertTrue(said.toString(), saw("fenteVia.callback.close(\"bonus\", \"f2\")"));
    }

    @Test
    public void tnkInterstitialShowsAndCallsThePageBack() throws Exception {
        device.call("Android", "loadAds", "202", "01", "interstitial");
        assertTrue(said.toString(), saw("fenteVia.callback.loadSuccess(\"interstitial\")"));
        device.call("Android", "showAds", "202", "01", "interstitial", "main", "f1");
        // The impression is a GET to the ad server's /imp/ path. A count of exactly 1 shows the ad
        // was reported once on display.
        assertTrue(until(() -> adServer.count("GET /imp/") == 1));
        // clicks in the first 500 ms after display are ignored
        Thread.sleep(600);
        device.pressAd("ad");
        assertTrue(said.toString(), saw("fenteVia.callback.click(\"main\", \"f1\")"));
        // The click hands a link to another app. Its data carries landing/interstitial
        // URL-encoded, with the slash written as %2F.
        assertTrue(device.outside.get(device.outside.size() - 1).getDataString().contains("landing%2Finterstitial"));
        device.pressAd("close");
        assertTrue(said.toString(), saw("fenteVia.callback.close(\"main\", \"f1\")"));
    }

    @Test
    public void failedLoadsReachTheFailureCallbacks() throws Exception {
        // A unit named in noFill fails to load, so "none" reaches loadFail instead of loadSuccess.
        AdService.noFill.add("none");
        device.call("Android", "loadAds", "201", "01", "none");
        assertTrue(said.toString(), saw("fenteVia.callback.loadFail(\"none\")"));
        device.call("Android", "showAds", "201", "02", "none", "main", "f1");
        // The show fails through the page's fail callback with the placement, the frame id and the
        // error text. The missing space after the first comma is part of the expected string.
        assertTrue(said.toString(), saw("fenteVia.callback.fail(\"main\",\"f1\", \"No fill.\")"));
        device.call("Android", "loadAds", "202", "01", "empty");
        assertTrue(said.toString(), saw("fenteVia.callback.loadFail(\"empty\")"));
    }

    @Test
    public void cacheCountFollowsLoadsAndShows() throws Exception {
        device.call("Android", "loadAds", "201", "02", "unitR");
        device.call("Android", "loadAds", "201", "02", "unitR");
        // The first argument names the page function to call back, here count. The callback gets
        // the cache count followed by the loader and type, echoed back.
        device.call("Android", "getAdCacheLength", "count", "201", "02");
        assertTrue(said.toString(), saw("count(\"2\",\"201\",\"02\")"));
        // A show takes one cached ad, so two loads followed by one show leave a count of 1.
        device.call("Android", "showAds", "201", "02", "unitR", "main", "f1");
        device.call("Android", "getAdCacheLength", "count", "201", "02");
        assertTrue(said.toString(), saw("count(\"1\",\"201\",\"02\")"));

        device.call("Android", "loadAds", "202", "01", "interstitial");
        assertTrue(said.toString(), saw("fenteVia.callback.loadSuccess(\"interstitial\")"));
        device.call("Android", "getAdCacheLength", "count", "202", "01");
        assertTrue(said.toString(), saw("count(\"1\",\"202\",\"01\")"));
    }
}
