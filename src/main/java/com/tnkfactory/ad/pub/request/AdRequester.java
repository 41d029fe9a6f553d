/*
 * Thin BaseRequest subclass: loadAd forwards the placement, kind code and callback unchanged to
 * load.
 */
package com.tnkfactory.ad.pub.request;

import android.content.Context;

public class AdRequester extends BaseRequest {

    public AdRequester(Context context) {
        super(context);
    }

    public void loadAd(String placement, int code, AdRequestCallback callback) {
        load(placement, code, callback);
    }
}
