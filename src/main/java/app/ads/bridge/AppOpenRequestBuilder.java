/*
 * Starts a builder from AppOpenRequest's default instance; the ad argument is not stored, so both
 * constructors give the same start.
 */
package app.ads.bridge;

public final class AppOpenRequestBuilder extends ProtoBuilder implements MessageView {
    public AppOpenRequestBuilder() {
        super(AppOpenRequest.defaultInstance());
    }
    public AppOpenRequestBuilder(com.google.android.gms.internal.ads.y9_2 ad) {
        super(AppOpenRequest.defaultInstance());
    }
}
