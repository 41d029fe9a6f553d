package io.selvedex.sdk.session;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.internal.DeeplinkTracker;

import org.json.JSONObject;

/**
 * Hands the server's deferred deep link, if any, to the deferred deep link listeners.
 */
public class DeferredDeeplinkCallback implements Completion<JSONObject> {
    public final SdkContext sdkContext;

    public DeferredDeeplinkCallback(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public void handle(JSONObject answer) {
        DeeplinkTracker.Holder.INSTANCE.trackDeferred(answer.isNull("deeplink") ? null : answer.optString("deeplink"));
    }
}
