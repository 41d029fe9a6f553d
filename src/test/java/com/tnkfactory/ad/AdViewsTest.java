package com.tnkfactory.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tnkfactory.ad.pub.R;
import com.tnkfactory.ad.pub.adview.AdStyle;
import com.tnkfactory.ad.pub.adview.FullscreenAdView;
import com.tnkfactory.ad.pub.adview.StringCodec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's ads other than the interstitial, and its settings, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdViewsTest extends AdServerTest {
    @Test
    public void nativeAdFillsTheBoundViewsAndReportsItsImpression() {
        LinearLayout row = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(11);
        FrameLayout image = new FrameLayout(activity);
        image.setId(12);
        row.addView(title);
        row.addView(image, new LinearLayout.LayoutParams(200, 100));
        activity.setContentView(row);

        NativeAdItem item = new NativeAdItem(activity, "native", events);
        item.load();
        assertTrue(events.await("load"));
        item.attach(row, new NativeViewBinder(12).titleId(11));
        assertTrue(events.await("show"));
        assertEquals("Native ad native", title.getText().toString());
        assertEquals(1, image.getChildCount());
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));
    }

    @Test
    public void bannerLoadsFromXmlAndFromCode() {
        BannerAdView fromXml = new BannerAdView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.placement_id, "banner").build());
        fromXml.setListener(events);
        BannerAdView fromCode = new BannerAdView(activity, "empty");
        AdEvents codeEvents = new AdEvents();
        fromCode.setListener(codeEvents);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(fromXml);
        page.addView(fromCode);
        activity.setContentView(page);

        fromXml.load();
        fromCode.load();
        assertTrue(events.await("show"));
        assertTrue(fromXml.getChildAt(0) instanceof FullscreenAdView);
        assertTrue(codeEvents.await("error FAIL_NO_AD"));
    }

    @Test
    public void feedAdAddsItsViewOnceLoaded() {
        FeedAdView feed = new FeedAdView(activity, "feed");
        feed.setListener(events);
        activity.setContentView(feed);
        feed.load();
        assertTrue(events.await("load"));
        assertTrue(AdEvents.await(() -> feed.getChildCount() == 1 && feed.getChildAt(0) instanceof FullscreenAdView));
        assertTrue(events.await("show"));
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));
    }

    @Test
    public void settingsGoWithTheRequestsAndLabelsIntoTheStyle() throws Exception {
        AdConfiguration.setCOPPA(activity, true);
        AdConfiguration.setGDPRConsent(activity, true);
        new InterstitialAdItem(activity, "interstitial", events).load();
        assertTrue(events.await("load"));
        JSONObject call = server.calls.get(0);
        JSONObject device = call.getJSONObject("device");
        // COPPA and GDPR under the device block's keys as the SDK writes them
        assertEquals(1, device.getInt("c5771186e8"));
        assertEquals(1, device.getInt("c17c1184"));
        assertEquals(AdConfiguration.getAdid(), call.getString("adid"));

        TnkAdStyle.AdInterstitial.setCloseButtonLabel("그만 보기");
        assertEquals("그만 보기", AdStyle.instance().map.get(StringCodec.decode(AdStyle.ENC_CLOSE_BUTTON_LABEL)));
    }
}
