/*
 * Drives the native, banner, feed and web ad views and the SDK settings through the AdServerTest
 * fixture, asserting on the recorded listener strings and on the requests the server counts. Each
 * test builds its views on the fixture's activity and loads. It then calls AdEvents.await, which
 * drains the main looper until the expected event arrives, before it checks the views. Touch tests
 * build MotionEvents by hand and pass them straight to a view or to PagingLayout.handleTouch.
 */
package com.tnkfactory.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tnkfactory.ad.pub.R;
import com.tnkfactory.ad.pub.adview.AdWebView;
import com.tnkfactory.ad.pub.adview.AdStyle;
import com.tnkfactory.ad.pub.adview.FullscreenAdView;
import com.tnkfactory.ad.pub.adview.PagingLayout;
import com.tnkfactory.ad.pub.adview.StringCodec;
import com.tnkfactory.ad.pub.adview.WebAdJsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's ads other than the interstitial, and its settings, against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdViewsTest extends AdServerTest {
    /** A native ad row of the caller's own views: title 11, image container 12. */
    LinearLayout row() {
        // Ids 11 and 12 are fixed so that NativeViewBinder can find the title and the image
        // container by id; the container gets a fixed 200 by 100 px size.
        LinearLayout row = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(11);
        FrameLayout image = new FrameLayout(activity);
        image.setId(12);
        row.addView(title);
        row.addView(image, new LinearLayout.LayoutParams(200, 100));
        return row;
    }

    void tap(View view, long at) {
        // Both events share the down time and sit at (5, 5); the up follows 50 ms later, well
        // under the long-press timeout, so the pair reads as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void nativeAdFillsTheBoundViewsAndReportsItsImpression() {
        LinearLayout row = row();
        TextView title = row.findViewById(11);
        FrameLayout image = row.findViewById(12);
        activity.setContentView(row);

        NativeAdItem item = new NativeAdItem(activity, "native", events);
        item.load();
        assertTrue(events.await("load"));
        // Binding happens only after the load: the binder writes the title into view 11 and adds
        // one child, the ad image, to container 12.
        item.attach(row, new NativeViewBinder(12).titleId(11));
        assertTrue(events.await("show"));
        assertEquals("Native ad native", title.getText().toString());
        assertEquals(1, image.getChildCount());
        // The impression goes out as its own request after show, so its count is polled rather
        // than asserted at once.
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));
    }

    @Test
    public void nativeAdBoundBeforeItsLoadFillsTheContainerBoundLast() {
        LinearLayout first = row(), second = row(), page = new LinearLayout(activity);
        page.addView(first);
        page.addView(second);
        activity.setContentView(page);
        NativeAdItem item = new NativeAdItem(activity, "native", events);
        // The row is registered as the tap target before any ad exists; the performClick below
        // must neither fail nor produce a click event.
        item.setAdEventView(first);
        // a tap before the ad has come opens nothing
        first.performClick();
        item.attach(first, new NativeViewBinder(12).titleId(11));
        // The item is attached twice before its load, and only the container bound last, second,
        // is filled when the ad arrives.
        item.attach(second, new NativeViewBinder(12).titleId(11));
        item.load();
        assertTrue(events.await("show"));
        assertEquals("Native ad native", ((TextView) second.findViewById(11)).getText().toString());
        assertEquals("", ((TextView) first.findViewById(11)).getText().toString());
        // Exactly load then show: the early tap gave no click and the double attach gave no second
        // show.
        assertEquals(Arrays.asList("load", "show"), events.events);
    }

    @Test
    public void aContainerTakenOverByAnotherNativeAdTapsThatAd() throws Exception {
        LinearLayout row = row();
        TextView button = new TextView(activity);
        button.setId(13);
        row.addView(button, new LinearLayout.LayoutParams(100, 50));
        activity.setContentView(row);
        NativeAdItem first = new NativeAdItem(activity, "native", events);
        first.load();
        assertTrue(events.await("load"));
        // an ad that takes single taps (a show count)
        first.ad.adInfo.maxShowCount = 1;
        first.attach(row, new NativeViewBinder(12).titleId(11).addClickView(13));
        assertTrue(events.await("show"));

        AdEvents secondEvents = new AdEvents();
        NativeAdItem second = new NativeAdItem(activity, "native", secondEvents);
        second.load();
        assertTrue(secondEvents.await("load"));
        // second takes over the same row and click view 13, so the tap below must be credited to
        // second only.
        second.attach(row, new NativeViewBinder(12).titleId(11).addClickView(13));
        assertTrue(secondEvents.await("show"));
        // clicks in the first 500 ms after display are ignored
        Thread.sleep(600);
        // The event time comes from uptimeMillis, the clock that MotionEvent times are measured
        // on.
        tap(button, SystemClock.uptimeMillis());
        assertTrue(secondEvents.await("click"));
        // The first ad's listener saw no click, so the takeover cut it off from the row.
        assertEquals(Arrays.asList("load", "show"), events.events);
    }

    @Test
    public void aSwipeThatBeganOnAPageAdvancesThePage() {
        PagingLayout paging = new PagingLayout(activity, LinearLayout.HORIZONTAL, 0);
        for (int i = 0; i < 3; i++) {
            // Three 800 px pages in an 1100 px wide layout; a 300 px drag is therefore 300/800 =
            // 0.375 of a page.
            paging.pageContainer.addView(new View(activity), new LinearLayout.LayoutParams(800, 400));
        }
        paging.measure(View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        paging.layout(0, 0, 1100, 400);
        // a clickable page view took the down; the scroll view, dragged 300 px, gets the moves and the up
        paging.horizontalScroller.scrollTo(300, 0);
        long t = SystemClock.uptimeMillis();
        // No ACTION_DOWN is sent, because the page view consumed it; handleTouch has to cope with
        // a gesture that reaches it mid-way through.
        PagingLayout.handleTouch(paging, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 600, 10, 0));
        PagingLayout.handleTouch(paging, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 10, 0));
        PagingLayout.handleTouch(paging, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 10, 0));
        // After the up, the 300 px offset settles on page 1 instead of springing back to page 0.
        assertEquals(1, paging.getCurrentPage());
    }

    @Test
    public void webAdTapsWithinOneAndAHalfSecondsAreOneClick() {
        AdWebView web = new AdWebView(activity);
        // The tap flag and the bridge's tapListener are set by hand, so taps on the web view reach
        // WebAdJsCallback without any page being loaded.
        web.tapEnabled = true;
        web.bridge.client.tapListener = new WebAdJsCallback(web);
        List<Integer> messages = new ArrayList<>();
        // Every message the web view sends is recorded by its what code.
        web.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        // two taps 0.6 s apart (not a double tap)
        long t = SystemClock.uptimeMillis();
        tap(web, t);
        // The second tap comes 600 ms after the first: past a double-tap window but inside 1.5 s,
        // so it folds into the first click and only a single message 1 is expected.
        tap(web, t + 600);
        // Handler messages are delivered only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), messages);
    }

    @Test
    public void bannerLoadsFromXmlAndFromCode() {
        // The placement comes from the placement_id attribute, as inflation from a layout would
        // supply it.
        BannerAdView fromXml = new BannerAdView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.placement_id, "banner").build());
        fromXml.setListener(events);
        // The 'empty' placement yields no ad, which the FAIL_NO_AD check at the end confirms.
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
        // A loaded banner holds a FullscreenAdView as its first child.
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
        // The child may appear only after the load event, so its presence is polled.
        assertTrue(AdEvents.await(() -> feed.getChildCount() == 1 && feed.getChildAt(0) instanceof FullscreenAdView));
        assertTrue(events.await("show"));
        assertTrue(AdEvents.await(() -> server.count("GET /imp/") == 1));
    }

    @Test
    public void settingsGoWithTheRequestsAndLabelsIntoTheStyle() throws Exception {
        // Both flags are stored before the load, so the first request already carries them.
        AdConfiguration.setCOPPA(activity, true);
        AdConfiguration.setGDPRConsent(activity, true);
        new InterstitialAdItem(activity, "interstitial", events).load();
        assertTrue(events.await("load"));
        // Index 0 is the request body of this load, the first call the server saw.
        JSONObject call = server.calls.get(0);
        JSONObject device = call.getJSONObject("device");
        // COPPA and GDPR under the device block's keys as the SDK writes them
        assertEquals(1, device.getInt("c5771186e8"));
        assertEquals(1, device.getInt("c17c1184"));
        // The advertising id sent matches the one AdConfiguration returns.
        assertEquals(AdConfiguration.getAdid(), call.getString("adid"));

        TnkAdStyle.AdInterstitial.setCloseButtonLabel("그만 보기");
        // The public style setter has to land in AdStyle's shared map under the key that
        // StringCodec decodes from ENC_CLOSE_BUTTON_LABEL.
        assertEquals("그만 보기", AdStyle.instance().map.get(StringCodec.decode(AdStyle.ENC_CLOSE_BUTTON_LABEL)));
    }
}
