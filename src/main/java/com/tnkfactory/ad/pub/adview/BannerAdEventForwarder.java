package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.BannerAdView;

/**
 * Passes ad callbacks to the owner: onClicked calls notifyClick and onDisplayed calls
 * notifyShow. Video progress is ignored.
 */
public class BannerAdEventForwarder implements AdCallback {
    public final AdHost owner;

    public BannerAdEventForwarder(AdHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked() {
        owner.notifyClick(owner.adView);
    }

    @Override
    public void onDisplayed() {
        owner.notifyShow(owner.adView);
    }

    @Override
    public void onVideoProgress(int percent) {}

    @Override
    public void onVideoComplete(int count) {
        AdListener l = owner.listener;
        BannerAdView av = owner.adView;
        // Video completion is forwarded only when a listener is set.
        if(l != null) {
            l.onVideoCompletion(av, count);
        }
    }
}
