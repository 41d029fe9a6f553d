/*
 * Receives an ad loader and either shows an ad already cached in it or has the loader load one by
 * ad id. Type 0 treats the result as an AdmobAdLoader with rewarded (video) and interstitial
 * caches, and any other type treats it as a TnkInterstitialLoader, which has interstitials only.
 * The video flag, the ad id, and the JavaScript callback name and argument come from the
 * constructor and are passed on to the loader's own callback objects.
 */
package app.webview;

import android.util.Log;

import com.tnkfactory.ad.InterstitialAdItem;

import fentevia.AdmobAdLoader;
import fentevia.TnkInterstitialLoader;

public final class QueryCompletion implements WebBridge2.ResultCallback {
    public final int type;
    public final Object value;
    public final String key;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Typed arguments are stored as Object and cast back in onResult; value must not be null,
     * because both branches unbox it.
     */
    public QueryCompletion(Boolean value, String key, String firstArg, String secondArg, int type) {
        this.type = type;
        this.value = value;
        this.key = key;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override   public void onResult(Object result) {
        switch(this.type) {
            case 0: {
                AdmobAdLoader admobLoader = (AdmobAdLoader) result;
                boolean isVideo = ((Boolean) this.value).booleanValue();
                String adId = this.key;
                String callbackName = (String) this.firstArg;
                String callbackArg = (String) this.secondArg;
                if (isVideo) {
                    // Removing the ad from the cache consumes it, so each cached ad is shown at
                    // most once; for example, with two cached ads, the third request goes to
                    // loadRewardedAd.
                    if (!admobLoader.cachedRewardedAds.isEmpty()) {
                        d5.a_2 ad = admobLoader.cachedRewardedAds.remove(0);
                        Log.d("CherryWalkAdmob", "showVideoAd: 존재, 바로 실행");
                        ad.a(admobLoader.new AdmobFullScreenCallback(callbackName, callbackArg));
                        // The lambda ignores its reward item and passes the stored callback name
                        // and argument to onRewardCompleted.
                        ad.b(admobLoader.activity, rewardItem -> admobLoader.onRewardCompleted(callbackName, callbackArg));
                    } else {
                        Log.d("CherryWalkAdmob", "showVideoAd: 미존재, 로드후 실행");
                        // With an empty cache, the ad id and both callback strings go to the
                        // loader instead.
                        admobLoader.loadRewardedAd(adId, callbackName, callbackArg);
                    }
                } else if (!admobLoader.cachedInterstitialAds.isEmpty()) {
                    w4.a_2 ad = admobLoader.cachedInterstitialAds.remove(0);
                    Log.d("CherryWalkAdmob", "showCoverAd: 존재, 바로 실행");
                    ad.b(admobLoader.new AdmobFullScreenCallback(callbackName, callbackArg));
                    ad.d(admobLoader.activity);
                } else {
                    Log.d("CherryWalkAdmob", "showCoverAd: 미존재, 로드후 실행");
                    admobLoader.loadInterstitialAd(adId, callbackName, callbackArg);
                }
                return;
            }
            default: {
                TnkInterstitialLoader tnkLoader = (TnkInterstitialLoader) result;
                boolean isVideo = ((Boolean) this.value).booleanValue();
                String adId = this.key;
                String callbackName = (String) this.firstArg;
                String callbackArg = (String) this.secondArg;
                // The TNK branch has no video path: a video request returns without showing,
                // loading or calling anything.
                if (isVideo) {
                    return;
                }
                // The interstitial branch follows the same take-one-from-cache-or-load rule as the
                // Admob branch.
                if (!tnkLoader.loadedInterstitials.isEmpty()) {
                    Log.d("CherryWalkTNK", "showCoverAd: 존재, 바로 실행");
                    InterstitialAdItem interstitialAd = tnkLoader.loadedInterstitials.remove(0);
                    interstitialAd.setListener(tnkLoader.new TnkCallbackListener(callbackName, callbackArg));
                    interstitialAd.show();
                    return;
                }
                Log.d("CherryWalkTNK", "showCoverAd: 미존재, 로드후 실행");
                tnkLoader.loadInterstitial(adId, callbackName, callbackArg);
                return;
            }
        }
    }
}
