// An example of the ad SDK (com.tnkfactory.ad) as a caller app uses it: one activity with a banner added from
// code, a native ad bound to its own views and a feed ad; an interstitial shown by placement through AdManager; and
// the exit ad item when the user leaves. Runs against the ad server stand-in (adserver.AdServer) and prints each
// listener callback, then what reached the server. Started by host.Start AdExample (README: Examples).
package host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tnkfactory.ad.AdEvents;
import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdManager;
import com.tnkfactory.ad.BannerAdView;
import com.tnkfactory.ad.CloseAdItem;
import com.tnkfactory.ad.FeedAdView;
import com.tnkfactory.ad.InterstitialAdItem;
import com.tnkfactory.ad.NativeAdItem;
import com.tnkfactory.ad.NativeViewBinder;
import com.tnkfactory.ad.pub.adview.InterstitialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdExample {
    /** Prints each callback of one ad as "NAME: CALLBACK" (and keeps it, to wait for). */
    static class Printing extends AdEvents {
        final String name;

        Printing(String name) {
            this.name = name;
        }

        void say(String what) {
            System.out.println(name + ": " + what);
        }

        @Override public void onLoad(AdItem item) { say("onLoad"); super.onLoad(item); }
        @Override public void onShow(AdItem item) { say("onShow"); super.onShow(item); }
        @Override public void onClick(AdItem item) { say("onClick"); super.onClick(item); }
        @Override public void onClose(AdItem item, int code) { say("onClose " + code); super.onClose(item, code); }
        @Override public void onError(AdItem item, AdError error) { say("onError " + error.name()); super.onError(item, error); }
    }

    /** The caller app's screen: a banner, a native ad row of its own views and a feed ad, loaded on create. */
    public static class AdActivity extends Activity {
        final Printing banner = new Printing("banner"), feed = new Printing("feed"), exit = new Printing("exit");
        TextView title, text;
        CloseAdItem exitAd;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout page = new LinearLayout(this);
            page.setOrientation(LinearLayout.VERTICAL);
            BannerAdView bannerView = new BannerAdView(this, "banner");
            bannerView.setListener(banner);
            page.addView(bannerView);

            LinearLayout row = new LinearLayout(this);
            title = new TextView(this);
            title.setId(11);
            text = new TextView(this);
            text.setId(12);
            FrameLayout image = new FrameLayout(this);
            image.setId(13);
            row.addView(title);
            row.addView(text);
            row.addView(image, new LinearLayout.LayoutParams(200, 100));
            page.addView(row);
            NativeAdItem nativeAd = new NativeAdItem(this, "native", new Printing("native") {
                @Override
                public void onLoad(AdItem item) {
                    super.onLoad(item);
                    ((NativeAdItem) item).attach(row, new NativeViewBinder(13).titleId(11).textId(12));
                    say("bound title=" + title.getText() + ", text=" + text.getText());
                }
            });

            FeedAdView feedView = new FeedAdView(this, "feed");
            feedView.setListener(feed);
            page.addView(feedView);
            setContentView(page);

            bannerView.load();
            nativeAd.load();
            feedView.load();
            exitAd = new CloseAdItem(this, "exit");
            exitAd.load();
        }

        /** Leaving: the exit ad asks to confirm; without an ad, the app's own dialog would. */
        @Override
        public void onBackPressed() {
            exitAd.show(new CloseAdItem.CloseAdListener() {
                @Override public void onShow(AdItem item) { exit.onShow(item); }
                @Override public void onConfirm() { exit.say("onConfirm"); finish(); }
                @Override public void onCancel() { exit.say("onCancel"); }
                @Override public void onError() { exit.say("onError"); }
            });
        }
    }

    /** The user taps a view of the interstitial on screen ("close", "exit", "ad"). */
    static void tap(AdItem item, String view) {
        ((InterstitialHandler) ((InterstitialAdItem) item).adController).popup.contentView.getView(view).performClick();
    }

    @Test
    public void run() throws Exception {
        AdServer server = AdServer.start();
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        AdEvents.await(() -> activity.banner.events.contains("show") && activity.feed.events.contains("show")
                && activity.exitAd.interstitialAd.isLoaded());

        Printing interstitial = new Printing("interstitial");
        AdManager.getInstance().loadInterstitialAd(activity, "interstitial", interstitial);
        AdManager.getInstance().showInterstitialAd(activity, "interstitial");
        interstitial.await("show");
        tap(AdManager.getInstance().getInterstitialAdItem("interstitial"), "close");
        interstitial.await("close 0");

        InterstitialAdItem exitItem = activity.exitAd.interstitialAd;
        activity.onBackPressed();
        activity.exit.await("show");
        tap(exitItem, "exit");
        AdEvents.await(activity::isFinishing);
        System.out.println("activity finishing: " + activity.isFinishing());
        // the shown ads' impressions go out on threads of their own: one for each of the five
        AdEvents.await(() -> server.count("GET /imp/") == 5);

        for (String hit : server.hits) {
            System.out.println("ad server: " + hit);
        }
    }
}
