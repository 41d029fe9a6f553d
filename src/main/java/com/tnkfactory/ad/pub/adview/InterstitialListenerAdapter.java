/*
 * Passes popup events on to the InterstitialHandler's listener, turning display and click into the
 * handler's notify calls.
 */
package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.InterstitialAdItem;

public class InterstitialListenerAdapter implements AdCallback {
    public final InterstitialHandler handler;

    public InterstitialListenerAdapter(InterstitialHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDisplayed() {
        handler.notifyShow(handler.item);
    }

    @Override
    public void onClicked() {
        handler.notifyClick(handler.item);
    }

    @Override
    public void onVideoComplete(int result) {
        InterstitialAdItem ad = handler.item;
        if (handler.listener != null) {
            handler.listener.onVideoCompletion(ad, result);
        }
    }

    @Override
    public void onClose(int clickedAdCount) {
        handler.state = 0;
        if (handler.adInfo != null) {
            handler.adInfo.images.clear();
            handler.adInfo = null;
        }

        InterstitialAdItem ad = handler.item;
        if (handler.listener != null) {
            handler.listener.onClose(ad, clickedAdCount);
        }
    }
}
