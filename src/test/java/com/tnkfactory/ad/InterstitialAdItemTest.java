package com.tnkfactory.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.tnkfactory.ad.pub.adview.ClosablePopupView;
import com.tnkfactory.ad.pub.adview.InterstitialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialAdItemTest {
    AdServer server;
    Activity activity;
    AdEvents events = new AdEvents();

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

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
}
