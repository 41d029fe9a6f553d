/*
 * Turns the result of a video verification request into a call to onVideoComplete on the owner's
 * callback, if one is set.
 */
package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.request.AdRequestCallback;

public class VerifyCallback extends AdRequestCallback {
    public final AdBaseView owner;

    public VerifyCallback(AdBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result becomes VIDEO_VERIFY_FAILED_ERROR; a result that is not an Integer makes
        // this cast throw.
        Integer number = (Integer) result;
        if (number == null) {
            number = AdListener.VIDEO_VERIFY_FAILED_ERROR;
        }
        if (owner.callback != null) {
            owner.callback.onVideoComplete(number);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(StringCodec.decode("853b41b3fb439e79b3686c4a32fc75a38fd407102a4288861e61be7a1aea85373858cb55b88d6cef0d389448fb0149")
                + e.toString());
        if (owner.callback != null) {
            owner.callback.onVideoComplete(AdListener.VIDEO_VERIFY_FAILED_ERROR);
        }
    }
}
