/*
 * Keeps one process-wide registry of interstitial ads keyed by placement id, together with the
 * listener last given for each placement. loadInterstitialAd creates a fresh item and starts
 * loading it, replacing any earlier item for that placement. showInterstitialAd later finds that
 * item on the main thread, wraps its events, and shows it right away or as soon as it loads.
 * Closing the ad drops both map entries, so a placement must be loaded again before its next show.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class AdManager {
    /**
     * The JVM initializes this holder class once, the first time getInstance reads INSTANCE, so
     * one AdManager is built lazily.
     */
    public static class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Latest item for each placement; entries are removed only by the close wrapper in
     * showInterstitialAd.
     */
    private HashMap<String, InterstitialAdItem> interstitialAdItemHashMap = new HashMap<>();

    /**
     * Listener for each placement; a call with a null listener keeps whatever was stored before.
     */
    private HashMap<String, AdListener> adListenerHashMap = new HashMap<>();

    /**
     * Returns null when the placement was never loaded or its ad has already closed.
     */
    public InterstitialAdItem getInterstitialAdItem(String placementId) {
        return interstitialAdItemHashMap.get(placementId);
    }

    public void loadInterstitialAd(Context context, String placementId) {
        loadInterstitialAd(context, placementId, null);
    }

    public void loadInterstitialAd(Context context, String placementId, AdListener listener) {
        // A null context or a null or empty placement returns silently, with no item and no error
        // callback.
        if (context == null || TextUtils.isEmpty(placementId)) return;
        InterstitialAdItem item = new InterstitialAdItem(context, placementId);
        if (listener != null) {
            item.setListener(listener);
            adListenerHashMap.put(placementId, listener);
        }
        // Loading starts before the item enters the map, and a repeat call for the same placement
        // overwrites the earlier item.
        item.load();
        interstitialAdItemHashMap.put(placementId, item);
    }

    public void showInterstitialAd(final Context context, final String placementId, final AdListener adListener) {
        if (context == null || TextUtils.isEmpty(placementId)){
            return;
        }

        // The lookup, listener swap and show run later on the main looper, so the item found is
        // whatever the map holds then, not at call time.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                final InterstitialAdItem item = interstitialAdItemHashMap.get(placementId);
                // Nothing happens if loadInterstitialAd was never called for this placement.
                if(item == null){
                    return;
                }
                if(adListener != null){
                    item.setListener(adListener);
                    adListenerHashMap.put(placementId, adListener);
                }
                // Events go through this wrapper: it shows the ad as soon as it loads (at once, below,
                // when it already has) and lets go of the ad and its listener once it closes.
                final AdListener listener = adListenerHashMap.get(placementId);
                item.setListener(new AdListener() {
                    @Override
                    public void onClose(AdItem item, int close_code){
                        // The two-argument remove deletes only while the map still holds this
                        // exact item and listener, so a newer load for the same placement made
                        // meanwhile keeps its entries.
                        interstitialAdItemHashMap.remove(placementId, item);
                        adListenerHashMap.remove(placementId, listener);
                        if(listener != null){
                            listener.onClose(item, close_code);
                        }
                    }

                    @Override
                    public void onVideoCompletion(AdItem item, int success){
                        if(listener != null){
                            listener.onVideoCompletion(item, success);
                        }
                    }

                    @Override
                    public void onLoad(AdItem item){
                        if(listener != null){
                            listener.onLoad(item);
                        }
                        // Shows with the context given to showInterstitialAd, after the caller's
                        // onLoad has run.
                        item.show(context);
                    }

                    @Override
                    public void onError(AdItem item, AdError error){
                        if(listener != null){
                            listener.onError(item, error);
                        }
                    }

                    @Override
                    public void onShow(AdItem item){
                        if(listener != null){
                            listener.onShow(item);
                        }
                    }

                    @Override
                    public void onClick(AdItem item ){
                        if(listener != null){
                            listener.onClick(item);
                        }
                    }
                });
                // When the ad has not loaded yet, the wrapper's onLoad above does the showing
                // instead.
                if(item.isLoaded()){
                    item.show(context);
                }
            }
        });
    }

    public void showInterstitialAd(Context context, String placementId) {
        showInterstitialAd(context, placementId, null);
    }
}
