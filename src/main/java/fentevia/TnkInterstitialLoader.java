/*
 * Loads TNK interstitial ads and reports their events through the same page callbacks. With
 * placement and flag, a TnkCallbackListener shows the ad as soon as it loads and forwards click,
 * close, error and video completion. Without them, the ad is tagged with TYPE Interstitial and a
 * TnkCacheListener adds it to loadedInterstitials when it loads. Showing and counting are handed
 * to QueryCompletion and ScriptCountRunnable.
 */
package fentevia;

import android.util.Log;
import android.webkit.WebView;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.InterstitialAdItem;

import java.util.ArrayList;
import java.util.List;

import net.lanlalix.cherry.Activities.WebActivity;

import app.webview.QueryCompletion;
import app.webview.ScriptCountRunnable;

public class TnkInterstitialLoader extends FenteViaCallbackBridge {

    /**
     * Cache of loaded interstitials; only items whose TYPE value is Interstitial are added.
     */
    public List<InterstitialAdItem> loadedInterstitials =  new ArrayList<>();

    public final void loadInterstitial(
            String unitId
            , String placement
            , String flag
    ){
        InterstitialAdItem ad = new InterstitialAdItem(activity, unitId);
        AdListener adListener;

        // Both placement and flag are needed for the show path; a null in either sends the ad to
        // the cache path.
        if(placement != null && flag != null)
            adListener = new TnkCallbackListener(placement, flag);
        else {
            // The TYPE tag is set only on the cache path, and TnkCacheListener checks it before
            // adding the ad.
            ad.setValue("TYPE", "Interstitial");
            adListener = new TnkCacheListener();
        }
        // The listener is set before load, so it receives this load's result.
        ad.setListener(adListener);
        ad.load();
    }

    public class TnkCallbackListener extends AdListener {
        public String placement, flag;
        public TnkCallbackListener(String placement, String flag){
            super();
            this.placement = placement;
            this.flag = flag;
        }
        @Override
        public String logTag() {
            return super.logTag();
        }

        @Override
        public void onClick(AdItem ad) {
            super.onClick(ad);
            Log.d("CherryWalkTNKAdListener", "onClick: ");
            onClicked(placement, flag);
        }

        @Override
        public void onClose(AdItem ad, int result) {
            super.onClose(ad, result);
            Log.d("CherryWalkTNKAdListener", "onClose: ");
            onClosed(placement, flag);
        }

        @Override
        public void onError(AdItem item, AdError e) {
            super.onError(item, e);
            Log.d("CherryWalkTNKAdListener", "onError: ");
            onException(placement, flag, e.getMessage());
        }

        @Override
        public void onLoad(AdItem item) {
            super.onLoad(item);
            Log.d("CherryWalkTNKAdListener", "onLoad: ");
            // The ad is shown as soon as it loads, so this listener never adds anything to the
            // cache.
            item.show();
        }

        @Override
        public void onShow(AdItem item) {
            super.onShow(item);
            Log.d("CherryWalkTNKAdListener", "onShow: ");
        }

        @Override
        public void onVideoCompletion(AdItem item, int placementId) {
            super.onVideoCompletion(item, placementId);
            Log.d("CherryWalkTNKAdListener", "onVideoCompletion: ");
            // Video completion is reported to the page as rewardComp.
            onRewardCompleted(placement, flag);
        }
    }
    public class TnkCacheListener extends AdListener {

        @Override
        public void onLoad(AdItem item) {
            super.onLoad(item);
            Log.d("CherryWalkTNK", "onLoad: ");
            // String.valueOf turns a missing TYPE into "null", which fails the check, so such an
            // ad is reported as loaded but not cached.
            String adType = String.valueOf(item.getValue("TYPE"));
            if("Interstitial".equals(adType))
                loadedInterstitials.add((InterstitialAdItem) item);
            // loadSuccess carries the item's placement id.
            onLoadSucceeded(item.getPlacementId());
            Log.d("CherryWalkTNK", "onLoad: 캐시됨, size: "+ loadedInterstitials.size() + "type: " + adType);

        }

        @Override
        public void onError(AdItem item, AdError e) {
            super.onError(item, e);
            // Errors on the cache path send only loadFail and no fail or exception callback.
            onLoadFailed(item.getPlacementId());
            Log.d("CherryWalkTNK", "onError: "+ e.getMessage());
        }
    }
    public TnkInterstitialLoader(WebActivity activity, WebView webView) {
        super(activity, webView);
    }

    /** The page's loadAds: caches a new interstitial; TNK has no video ad here. */
    public void prepareNewAds(Boolean isVideo, String unitId) {
        // true does nothing and sends no callback to the page. A null isVideo throws
        // NullPointerException when it is unboxed.
        if (!isVideo) {
            loadInterstitial(unitId, null, null);
        }
    }

    /** The page's showAds: shows a cached ad, or loads one and shows it (QueryCompletion). */
    public void showAds(Boolean isVideo, String unitId, String placement, String flag) {
        // Passes 1 where AdmobAdLoader passes 0.
        new QueryCompletion(isVideo, unitId, placement, flag, 1).onResult(this);
    }

    /** The page's getAdCacheLength: the cached count to the page's function (ScriptCountRunnable). */
    public void count(Boolean isVideo, String callbackName, String adCode, String adType) {
        new ScriptCountRunnable(new ScriptCountRunnable.AdCountRunnable(this), isVideo, callbackName, adCode, adType, 1).onResult(this);
    }
}
