/*
 * Callbacks for an ad's lifecycle, each receiving the ad: loaded, shown, dismissed and failed with
 * a type string and error, plus named events with a cause.
 */
package app.ads.bridge;

/**
 * Listener interface for ad events
 */
public interface AdEventListener {
    void onAdLoaded(com.google.android.gms.internal.ads.g5_2 ad, String adType);
    void onAdShown(com.google.android.gms.internal.ads.g5_2 ad, String adType);
    void onAdDismissed(com.google.android.gms.internal.ads.g5_2 ad, String adType);
    void onAdFailed(com.google.android.gms.internal.ads.g5_2 ad, String adType, Throwable error);
    void onEvent(com.google.android.gms.internal.ads.g5_2 ad, String name, Throwable cause);
}
