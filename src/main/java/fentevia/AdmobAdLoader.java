/*
 * Loads AdMob interstitial and rewarded ads and reports load, click, close, failure and reward
 * events to the page through the callbacks in FenteViaCallbackBridge. When both placement and flag
 * are given, a loaded ad gets an AdmobFullScreenCallback and is shown immediately. When either is
 * null, the ad is added to a cache list instead. The page-facing methods start loads, hand showing
 * to QueryCompletion and hand counting to ScriptCountRunnable, passing 0 where the TNK loader
 * passes 1.
 */
package fentevia;

import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.i1_2;

import java.util.ArrayList;
import java.util.List;

import n4.e_2;
import n4.j_2;

import net.lanlalix.cherry.Activities.WebActivity;

import t4.l_2;

import app.webview.QueryCompletion;
import app.webview.ScriptCountRunnable;

import app.ads.bridge.e30;
import app.ads.bridge.en;
import app.ads.bridge.io_2;
import app.ads.bridge.jn;
import app.ads.bridge.w20;

/*
* AdMob 전면/보상형 광고를 로드하고 결과를 웹뷰 콜백으로 전달함
* placement와 flag가 없으면 로드된 광고를 캐시에 보관함
* */
public class AdmobAdLoader extends FenteViaCallbackBridge {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled by the load callbacks when no placement or flag is given; this class only adds to
     * these lists.
     */
    public List<w4.a_2> cachedInterstitialAds =  new ArrayList<>();
    public List<d5.a_2> cachedRewardedAds =  new ArrayList<>();

    public final void loadInterstitialAd(
            String unitId
            , String placement
            , String flag
    ){
        // An ad request built from a builder with its default settings.
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);
        // The load uses the application context rather than the activity, and the ad is shown with
        // the activity later.
        w4.a_2.a(
                activity.getApplicationContext()
                , unitId
                , adRequest
                , new w4.b_2() {
                    @Override
                    public void c(@NonNull j_2 adError) {
                        Log.d("CherryWalkAdmob", "onAdFailedToLoad: ");
                        // loadFail is sent for every failure, and fail follows only when the ad
                        // was requested for a placement and flag.
                        onLoadFailed(unitId);
                        if(placement != null && flag != null)
                            onFailed(placement, flag, adError.c);
                    }
                    @Override
                    public void d(@NonNull Object loadedAd) {
                        w4.a_2 ad = (w4.a_2) loadedAd;
                        Log.d("CherryWalkAdmob", "onAdLoaded: ");
                        // loadSuccess is sent for every load, whether the ad is then shown or
                        // cached.
                        onLoadSucceeded(unitId);
                        if (placement != null && flag != null) {
                            // The full-screen callback is registered before showing, so show,
                            // close and failure events reach it.
                            ad.b( new AdmobFullScreenCallback(placement, flag));
                            // With placement and flag set, the ad is shown right after loading and
                            // never cached.
                            ad.d(activity);
                        }else{
                            // The cache keeps ads in load order; for example, after two background
                            // loads the list size is 2.
                            cachedInterstitialAds.add(ad);
                            Log.d("CherryWalkAdmob", "onAdLoaded: 캐시됨, cachedInterstitialAd캐시사이즈: "+ cachedInterstitialAds.size());
                        }
                    }
                }
        );
    }

    public final void loadRewardedAd(
            String unitId
            , String placement
            , String flag
    ){
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);

        // Works like the interstitial load callback, except that showing also passes a reward
        // listener.
        d5.b_2 adLoadCallback = new d5.b_2() {
            @Override
            public void c(@NonNull  j_2 adError) {
                Log.d("CherryWalkAdmob",  "onAdFailedToLoad: ");
                onLoadFailed(unitId);
                if(placement != null && flag != null)
                    onFailed(placement, flag, adError.c);
            }
            @Override
            public void d(@NonNull Object loadedAd) {
                d5.a_2 ad = (d5.a_2) loadedAd;
                Log.d("CherryWalkAdmob", "onAdLoaded: ");
                onLoadSucceeded(unitId);
                if(placement != null && flag != null) {
                    ad.a( new AdmobFullScreenCallback(placement, flag));
                    // A reward is reported as rewardComp, while closing still arrives through the
                    // full-screen callback's close.
                    ad.b(
                            activity
                            , rewardItem -> onRewardCompleted(placement, flag)
                    );
                }else{
                    cachedRewardedAds.add(ad);
                    Log.d("CherryWalkAdmob", "onAdLoaded: 캐시됨, cachedRewardedAd캐시사이즈: "+ cachedRewardedAds.size());
                }
            }
        };

        // These checks throw before any load starts; checkMainThread means this method must be
        // called on the UI thread.
        Preconditions.checkNotNull(activity, "Context cannot be null.");
        Preconditions.checkNotNull(unitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(adLoadCallback, "LoadCallback cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        jn.c(activity);
        // 플래그가 켜져 있으면 백그라운드 스레드에서 로드하고, 아니면 UI 스레드에서 로드함
        if ((Boolean) io_2.l.k()) {
            en backgroundLoadFlag = jn.T7;
            if ((Boolean) l_2.d.c.a(backgroundLoadFlag)) {
                // The background path returns here, so the UI-thread load below runs only when
                // either flag is false.
                w20.b.execute(new w4.c_2(activity, unitId, adRequest, adLoadCallback));
                return;
            }
        }
        e30.b("Loading on UI thread");
        new i1_2(activity, unitId).c(adRequest.a, adLoadCallback);
    }

    public AdmobAdLoader(WebActivity activity, WebView webView) {
        super(activity, webView);
    }

    /** The page's loadAds: caches a new rewarded (video) or interstitial ad. */
    public void prepareNewAds(Boolean isVideo, String unitId) {
        // true loads a rewarded ad and false an interstitial, both with null placement and flag so
        // they are cached. A null isVideo throws NullPointerException when it is unboxed.
        if (isVideo) {
            loadRewardedAd(unitId, null, null);
        } else {
            loadInterstitialAd(unitId, null, null);
        }
    }

    /** The page's showAds: shows a cached ad, or loads one and shows it (QueryCompletion). */
    public void showAds(Boolean isVideo, String unitId, String placement, String flag) {
        // Passes 0 where TnkInterstitialLoader passes 1.
        new QueryCompletion(isVideo, unitId, placement, flag, 0).onResult(this);
    }

    /** The page's getAdCacheLength: the cached count to the page's function (ScriptCountRunnable). */
    public void count(Boolean isVideo, String callbackName, String adCode, String adType) {
        new ScriptCountRunnable(new ScriptCountRunnable.AdCountRunnable(this), isVideo, callbackName, adCode, adType, 0).onResult(this);
    }

    /**
     * Forwards a dismissal to close, a show failure to exception and a click to click, all tagged
     * with its placement and flag; impressions and shows are only logged.
     */
    public class AdmobFullScreenCallback extends k.c_2 {

        public String placement;
        public String flag;

        public AdmobFullScreenCallback(String placement, String flag){
            super(1);
            this.placement = placement;
            this.flag = flag;
        }

        @Override
        public void f() {
            Log.d("CherryWalkAdmobFullScreenContentCallback", "onAdImpression: ");
        }

        @Override
        public void d() {
            Log.d("CherryWalkAdmobFullScreenContentCallback", "onAdDismissedFullScreenContent: ");
            onClosed(placement, flag);
        }
        @Override
        public void e(n4.a_2 adError) {
            Log.d("CherryWalkAdmobFullScreenContentCallback", "onAdFailedToShowFullScreenContent: ");
            // adError.c becomes the message, and onException replaces its double quotes before
            // sending it.
            onException(placement, flag, adError.c);
        }

        @Override
        public void g() {
            Log.d("CherryWalkAdmobFullScreenContentCallback", "onAdShowedFullScreenContent: ");
        }

        @Override
        public void c() {
            // The page's click callback is sent on the user's tap, not on the impression.
            onClicked(placement, flag);
            Log.d("CherryWalkAdmobFullScreenContentCallback", "onAdClicked: ");
        }
    }
}
