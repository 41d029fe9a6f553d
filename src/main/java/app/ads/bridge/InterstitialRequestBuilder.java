/*
 * Starts a builder from InterstitialRequest's default instance; the appId argument is not stored,
 * so both constructors give the same start.
 */
package app.ads.bridge;

public final class InterstitialRequestBuilder extends ProtoBuilder implements MessageView {
    public InterstitialRequestBuilder() {
        super(InterstitialRequest.defaultInstance());
    }
    public InterstitialRequestBuilder(c.f_2 appId) {
        super(InterstitialRequest.defaultInstance());
    }
}
