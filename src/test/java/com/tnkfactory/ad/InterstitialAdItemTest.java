package com.tnkfactory.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.tnkfactory.ad.pub.adview.ClosablePopupView;
import com.tnkfactory.ad.pub.adview.InterstitialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialAdItemTest extends AdServerTest {
    @Test
    public void loadsShowsClicksAndCloses() throws Exception {
        InterstitialAdItem item = new InterstitialAdItem(activity, "interstitial", events);
        item.load();
        assertTrue(events.await("load"));
        assertTrue(item.isLoaded());

        item.show();
        assertTrue(events.await("show"));
        ClosablePopupView popup = ((InterstitialHandler) item.adController).popup;
        ImageView ad = (ImageView) popup.contentView.getView("ad");
        assertTrue(ad.getDrawable() != null);
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));

        // clicks in the first retryDelayMillis (500 ms) after display are ignored
        Thread.sleep(600);
        ad.performClick();
        assertTrue(events.await("click"));
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("landing%2Finterstitial"));
        assertTrue(AdEvents.await(() -> server.count("GET /clk/") == 1));

        popup.contentView.getView("close").performClick();
        assertTrue(events.await("close 0"));
        assertEquals(Arrays.asList("load", "show", "click", "close 0"), events.events);
    }

    @Test
    public void failedLoadReachesOnError() {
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        shown("video");
        // the server verifies a transaction whose show it was told of
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(events.await("video " + AdListener.VIDEO_VERIFY_SUCCESS_S2S));
    }

    @Test
    public void closeEndsTheShownAd() {
        shown("interstitial").close();
        assertTrue(events.await("close " + AdListener.CLOSE_SIMPLE));
    }

    @Test
    public void adManagerShowsByPlacementOnceLoaded() {
        AdManager.getInstance().loadInterstitialAd(activity, "interstitial", events);
        AdManager.getInstance().showInterstitialAd(activity, "interstitial");
        assertTrue(events.await("show"));
        assertEquals(Arrays.asList("load", "show"), events.events);
    }

    @Test
    public void closeAdItemConfirmsTheExitOrFallsBackToTheDialog() {
        List<String> exit = new ArrayList<>();
        CloseAdItem.CloseAdListener listener = new CloseAdItem.CloseAdListener() {
            @Override public void onError() { exit.add("error"); }
            @Override public void onConfirm() { exit.add("confirm"); }
            @Override public void onShow(AdItem item) { exit.add("show"); }
        };
        CloseAdItem closeAd = new CloseAdItem(activity, "exit");
        InterstitialAdItem first = closeAd.interstitialAd;
        closeAd.load();
        assertTrue(AdEvents.await(first::isLoaded));
        closeAd.show(listener);
        assertTrue(AdEvents.await(() -> exit.contains("show")));
        ((InterstitialHandler) first.adController).popup.contentView.getView("exit").performClick();
        assertTrue(AdEvents.await(() -> exit.contains("confirm")));

        // no ad within 500 ms: the listener's onError (the app's own exit dialog)
        new CloseAdItem(activity, "empty").show(listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("show", "confirm", "error"), exit);
    }
}
