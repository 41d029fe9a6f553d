/*
 * Reports how many ads a loader has ready by loading a javascript: URL into the web view of the
 * bridge held by AdCountRunnable. Type 0 reads an AdmobAdLoader, choosing the rewarded or
 * interstitial cache by isVideo. Any other type reads a TnkInterstitialLoader and reports 0 for
 * video, because that loader keeps only interstitials. The callback name and its two extra strings
 * go through unchanged.
 */
package app.webview;

import fentevia.AdmobAdLoader;
import fentevia.FenteViaCallbackBridge;
import fentevia.TnkInterstitialLoader;

public final class ScriptCountRunnable implements WebBridge2.ResultCallback {
    /** The ad loader whose page gets the count: the count goes to its web view. */
    public static class AdCountRunnable {
        public final FenteViaCallbackBridge bridge;

        public AdCountRunnable(FenteViaCallbackBridge bridge) {
            this.bridge = bridge;
        }
    }

    public final int type;
    public final AdCountRunnable task;
    public final Boolean isVideo;
    public final String callbackName;
    public final String callbackArg;
    public final String callbackExtra;

    /**
     * isVideo is only unboxed in onResult, so a null flag fails there and not at construction.
     */
    public ScriptCountRunnable(AdCountRunnable task, Boolean isVideo, String callbackName, String callbackArg, String callbackExtra, int type) {
        this.type = type;
        this.task = task;
        this.isVideo = isVideo;
        this.callbackName = callbackName;
        this.callbackArg = callbackArg;
        this.callbackExtra = callbackExtra;
    }

    @Override   public final void onResult(Object result) {
        switch(this.type) {
            case 0: {
                AdCountRunnable task = this.task;
                Boolean isVideo = this.isVideo;
                String callbackName = this.callbackName;
                String callbackArg = this.callbackArg;
                String callbackExtra = this.callbackExtra;
                AdmobAdLoader loader = (AdmobAdLoader) result;
                // Example: name f, three cached rewarded ads, and the strings a and b load
                // javascript:f("3","a","b"); the count is quoted, so the page receives it as a
                // string.
                task.bridge.webView.loadUrl(String.format("javascript:%s(\"%s\",\"%s\",\"%s\")", callbackName, Integer.valueOf((isVideo.booleanValue() ? loader.cachedRewardedAds : loader.cachedInterstitialAds).size()), callbackArg, callbackExtra));
                return;
            }
            default: {
                AdCountRunnable task = this.task;
                Boolean isVideo = this.isVideo;
                String callbackName = this.callbackName;
                String callbackArg = this.callbackArg;
                String callbackExtra = this.callbackExtra;
                TnkInterstitialLoader loader = (TnkInterstitialLoader) result;
                // For video, 0 is reported without reading the loader's list at all.
                task.bridge.webView.loadUrl(String.format("javascript:%s(\"%s\",\"%s\",\"%s\")", callbackName, isVideo.booleanValue() ? Integer.valueOf(0) : Integer.valueOf(loader.loadedInterstitials.size()), callbackArg, callbackExtra));
                return;
            }
        }
    }
}
