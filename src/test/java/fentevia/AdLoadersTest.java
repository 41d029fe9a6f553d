/*
 * Runs the two page-facing ad loaders directly on a WebActivity that is built but not run through
 * its lifecycle. Overriding WebView.loadUrl records every script call they send to the page. The
 * shared callback prefix is stripped, so assertions compare only the function and its arguments;
 * calls without that prefix, such as count, keep their full javascript: form. Two tests call into
 * the AdMob library's classes to check how they parse responses and how they store a waiter on a
 * future.
 */
package fentevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.ads.bridge.kg1;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.d8_2;
import com.google.android.gms.internal.ads.e8_2;

import com.tnkfactory.ad.AdEvents;
import com.tnkfactory.ad.pub.adview.InterstitialHandler;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import adserver.AdServer;

/** The page's ad calls on the two loaders, each loader on its own (an attached WebActivity, no app start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoadersTest {
    final List<String> page = new CopyOnWriteArrayList<>();
    WebActivity activity;
    WebView webView;

    @Before
    public void setUp() {
        // get() without setup() creates the activity but runs no lifecycle callbacks.
        activity = Robolectric.buildActivity(WebActivity.class).get();
        webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                page.add(url.replace("javascript:fenteVia.callback.", ""));
            }
        };
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void admobRewardedAdLoadsShowsAndRewards() {
        AdmobAdLoader admob = new AdmobAdLoader(activity, webView);
        // A single call loads and shows; idling 5 s of looper time lets the load finish and the ad
        // dialog appear.
        admob.showAds(true, "unit-r", "place", "flag");
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the user taps the ad (the dialog's ad view), then closes it
        ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ad.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The reward is reported before the click and the close.
        assertEquals(Arrays.asList("loadSuccess(\"unit-r\")", "rewardComp(\"place\", \"flag\")",
                "click(\"place\", \"flag\")", "close(\"place\", \"flag\")"), page);
    }

    @Test
    public void admobCacheIsCountedAndAFailedLoadReachesThePage() {
        AdmobAdLoader admob = new AdmobAdLoader(activity, webView);
        // An ad for unit-i is loaded into the cache without being shown.
        admob.prepareNewAds(false, "unit-i");
        idle();
        // count reports the cache size, 1, with the two codes passed in, as a full javascript:
        // call, so the prefix is not stripped.
        admob.count(false, "count", "201", "01");
        // Listing the unit in noFill makes its load fail, and the page gets loadFail and then fail
        // with 'No fill.'.
        ads.AdService.noFill.add("unit-none");
        admob.showAds(true, "unit-none", "place", "flag");
        idle();
        assertEquals(Arrays.asList("loadSuccess(\"unit-i\")", "javascript:count(\"1\",\"201\",\"01\")",
                "loadFail(\"unit-none\")", "fail(\"place\",\"flag\", \"No fill.\")"), page);
    }

    @Test
    public void admobAdResponseKeysBesideTheResponsesAreSkipped() throws Exception {
        c1_2 response = c1_2.b(new StringReader(
                "{\"gws_query_id\":\"q1\",\"responses\":[{\"ad_configs\":[{}]}],\"actions\":[{\"name\":\"a\"}]}"));
        assertEquals(1, ((List<?>) response.b).size());
        assertEquals(1, ((List<?>) response.d).size());
    }

    @Test
    public void admobFuturesSwapTheirWaiters() {
        e8_2 future = new e8_2() {
            @Override public void a(Object task, Executor executor) {}
            @Override public void a(Runnable listener, Executor executor) {}
            @Override public boolean isCancelled() { return false; }
            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean h(Throwable failure) { return false; }
            @Override public boolean m(kg1 other) { return false; }
            @Override public void l(kg1 other) {}
        };
        d8_2 waiter = new d8_2() {};
        assertNull(new c8_2().b(future, waiter));
        // b returns null and leaves the waiter stored in the future's field c.
        assertSame(waiter, future.c);
    }

    @Test
    public void tnkInterstitialIsCachedCountedShownAndClosed() throws Exception {
        // The server is started here because this class does not extend AdServerTest.
        AdServer.start();
        TnkInterstitialLoader tnk = new TnkInterstitialLoader(activity, webView);
        tnk.prepareNewAds(false, "interstitial");
        // Loading is asynchronous, so the cache is polled until it holds the one interstitial.
        assertTrue(AdEvents.await(() -> tnk.loadedInterstitials.size() == 1));
        tnk.count(false, "count", "202", "01");
        InterstitialHandler ad = (InterstitialHandler) tnk.loadedInterstitials.get(0).adController;
        tnk.showAds(false, "interstitial", "place", "flag");
        // Waits until the popup exists and has recorded a display time before closing it.
        assertTrue(AdEvents.await(() -> ad.popup != null && ad.popup.shownAt > 0));
        ad.popup.contentView.getView("close").performClick();
        // 'empty' has no ad, which reaches the page as an exception call.
        tnk.showAds(false, "empty", "place", "flag");
        assertTrue(AdEvents.await(() -> page.size() == 4));
        assertEquals(Arrays.asList("loadSuccess(\"interstitial\")", "javascript:count(\"1\",\"202\",\"01\")",
                "close(\"place\", \"flag\")", "exception(\"place\", \"flag\", \"No ad available.\")"), page);
    }
}
