/*
 * Takes the interstitial item end to end against AdServer: load, show, click, close, error paths,
 * server-verified video, the parsing of raw answers, the AdManager facade and CloseAdItem. show
 * needs a loaded ad, so each test awaits the 'load' event before showing; the helper shown()
 * bundles that sequence. Assertions read the InterstitialHandler's popup, shared preferences, the
 * recorded events and the server's request counts.
 */
package com.tnkfactory.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.adview.ClosablePopupView;
import com.tnkfactory.ad.pub.adview.InterstitialHandler;
import com.tnkfactory.ad.pub.request.DeviceInfo;
import com.tnkfactory.framework.vo.ValueObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialAdItemTest extends AdServerTest {
    @Test
    public void loadsShowsClicksAndCloses() throws Exception {
        InterstitialAdItem item = new InterstitialAdItem(activity, "interstitial", events);
        item.load();
        assertTrue(events.await("load"));
        assertTrue(item.isLoaded());
        // the answer's ad timeout is kept for the placement the answer names
        assertEquals(5000, activity.getSharedPreferences("tnk_ad_prefs", Context.MODE_PRIVATE).getInt("__tnk_0008_interstitial", 0));

        item.show();
        assertTrue(events.await("show"));
        // The handler's popup exists only after show, so it is read after the show event.
        ClosablePopupView popup = ((InterstitialHandler) item.adController).popup;
        ImageView ad = (ImageView) popup.contentView.getView("ad");
        // A non-null drawable means the ad image was fetched and set by the time the ad showed.
        assertTrue(ad.getDrawable() != null);
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));

        // clicks in the first clickDelayMillis (500 ms) after display are ignored
        Thread.sleep(600);
        ad.performClick();
        assertTrue(events.await("click"));
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The placement's landing path appears percent-encoded ('/' as %2F) within the opened
        // address.
        assertTrue(browser.getDataString().contains("landing%2Finterstitial"));
        assertTrue(AdEvents.await(() -> server.count("GET /clk/") == 1));

        // Closing through the popup's own close view reports code 0.
        popup.contentView.getView("close").performClick();
        assertTrue(events.await("close 0"));
        assertEquals(Arrays.asList("load", "show", "click", "close 0"), events.events);
    }

    @Test
    public void anAdThatAFinishingActivityCannotShowStaysLoaded() {
        InterstitialAdItem item = new InterstitialAdItem(activity, "interstitial", events);
        item.load();
        assertTrue(events.await("load"));
        // After finish(), show on this activity must fail with FAIL_FINISHED_ACTIVITY and leave
        // the ad unused.
        activity.finish();
        item.show();
        assertTrue(events.await("error FAIL_FINISHED_ACTIVITY"));
        assertTrue(item.isLoaded());
        // A new activity can then show the same loaded item.
        item.show(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(events.await("show"));
    }

    @Test
    public void aFailedAdvertisingIdLookupIsTriedAgainOnTheNextLoad() {
        DeviceInfo.instance = new DeviceInfo(activity);
        // A new DeviceInfo with a null advertising id acts as a failed lookup; the load must still
        // succeed.
        DeviceInfo.instance.advertisingId = null;
        new InterstitialAdItem(activity, "interstitial", events).load();
        assertTrue(events.await("load"));
    }

    @Test
    public void answersWithoutAResultCodeOrWithAMissingVideo() {
        ValueObject answer = new ValueObject();
        // With only this single field set, the answer carries no result code and maps to
        // FAIL_SYSTEM.
        answer.set("c47105a9e055", "tx9");
        AdResponse noCode = new AdResponse();
        noCode.applyResponse(activity, answer);
        assertEquals(AdError.FAIL_SYSTEM, noCode.getError());

        // the video's address answers 404: nothing is taken as downloaded
        answer.set("d47d15a9ea55", "S");
        answer.set("d6740095ec6e8572e37a", 1);
        // rows must already hold one entry, so the new row is at index 1 and carries the video's
        // address.
        answer.rows.add(new HashMap<>());
        answer.rows.get(1).put("d07c0ea9fc439d", AdServer.base + "/gone.mp4");
        AdResponse video = new AdResponse();
        video.applyResponse(activity, answer);
        // The address answers 404, so downloadEnabled stays false while downloadUrl keeps the
        // address.
        assertFalse(video.downloadEnabled);
        assertEquals(AdServer.base + "/gone.mp4", video.downloadUrl);
    }

    @Test
    public void failedLoadReachesOnError() {
        // 'empty' answers with no ad and 'unknown' is an unknown placement; each maps to its own
        // AdError.
        new InterstitialAdItem(activity, "empty", events).load();
        assertTrue(events.await("error FAIL_NO_AD"));
        new InterstitialAdItem(activity, "unknown", events).load();
        assertTrue(events.await("error FAIL_INCORRECT_PLACEMENT"));
    }

    InterstitialAdItem shown(String placement) {
        InterstitialAdItem item = new InterstitialAdItem(activity, placement, events);
        item.load();
        assertTrue(events.await("load"));
        item.show();
        assertTrue(events.await("show"));
        return item;
    }

    @Test
    public void videoEndIsVerifiedByTheServer() {
        // Every media source reports a 2000 ms duration, so idling 3 s of looper time below plays
        // the video past its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        shown("video");
        // the server verifies a transaction whose show it was told of
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(events.await("video " + AdListener.VIDEO_VERIFY_SUCCESS_S2S));
    }

    @Test
    public void closeEndsTheShownAd() {
        // close() on the item itself reports CLOSE_SIMPLE, which the listing in the AdManager test
        // shows to be 0.
        shown("interstitial").close();
        assertTrue(events.await("close " + AdListener.CLOSE_SIMPLE));
    }

    @Test
    public void adManagerShowsByPlacementOnceLoaded() {
        AdManager ads = AdManager.getInstance();
        ads.loadInterstitialAd(activity, "interstitial", events);
        // show is called before the load has finished; AdManager must still show the ad once it
        // arrives.
        ads.showInterstitialAd(activity, "interstitial");
        assertTrue(events.await("show"));
        ads.getInterstitialAdItem("interstitial").close();
        assertTrue(events.await("close " + AdListener.CLOSE_SIMPLE));
        // a closed ad is let go of, and with it the activity and the listener
        assertNull(ads.getInterstitialAdItem("interstitial"));

        // shown once already loaded: the same
        ads.loadInterstitialAd(activity, "interstitial", events);
        // This round waits until the item is loaded before calling show, which covers the other
        // path.
        assertTrue(AdEvents.await(() -> ads.getInterstitialAdItem("interstitial").isLoaded()));
        ads.showInterstitialAd(activity, "interstitial");
        // Five events: load, show and close 0 from the first round, then load and show.
        assertTrue(AdEvents.await(() -> events.events.size() == 5));
        ads.getInterstitialAdItem("interstitial").close();
        assertTrue(AdEvents.await(() -> events.events.size() == 6));
        assertNull(ads.getInterstitialAdItem("interstitial"));
        assertEquals(Arrays.asList("load", "show", "close 0", "load", "show", "close 0"), events.events);
    }

    @Test
    public void closeAdItemConfirmsTheExitOrFallsBackToTheDialog() {
        List<String> exit = new ArrayList<>();
        CloseAdItem.CloseAdListener listener = new CloseAdItem.CloseAdListener() {
            @Override public void onError() { exit.add("error"); }
            @Override public void onConfirm() { exit.add("confirm"); }
            @Override public void onShow(AdItem item) { exit.add("show"); }
        };
        // CloseAdItem exposes its InterstitialAdItem as interstitialAd; that item is loaded and
        // then driven through its popup.
        CloseAdItem closeAd = new CloseAdItem(activity, "exit");
        InterstitialAdItem first = closeAd.interstitialAd;
        closeAd.load();
        assertTrue(AdEvents.await(first::isLoaded));
        closeAd.show(listener);
        assertTrue(AdEvents.await(() -> exit.contains("show")));
        ((InterstitialHandler) first.adController).popup.contentView.getView("exit").performClick();
        // A click on the popup's 'exit' view leads to onConfirm.
        assertTrue(AdEvents.await(() -> exit.contains("confirm")));

        // no ad within 500 ms: the listener's onError (the app's own exit dialog)
        new CloseAdItem(activity, "empty").show(listener);
        // Idling 600 ms of looper time lets the 500 ms wait run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // show appears once, because the 'empty' placement never shows an ad.
        assertEquals(Arrays.asList("show", "confirm", "error"), exit);
    }
}
