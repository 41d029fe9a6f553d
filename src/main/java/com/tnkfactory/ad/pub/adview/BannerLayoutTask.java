/*
 * Builds a banner ad view sized by a FeedAdSizer and adds it to the sizer's feed view, reporting
 * each outcome through the sizer's notify methods. The sizer supplies the ad response, the target
 * pixel size and the minimum height. The created view sends display and click events back to the
 * sizer for the same feed view.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.pub.AdResponse;

public class BannerLayoutTask implements Runnable {
    public final FeedAdSizer sizer;

    public BannerLayoutTask(FeedAdSizer sizer) {
        this.sizer = sizer;
    }

    @Override
    public void run() {
        int feedViewWidth = sizer.feedView.getWidth();
        int feedViewHeight = sizer.feedView.getHeight();

        Context ctx = sizer.feedView.getContext();

        FullscreenAdView feedAdViewToBeAdded = null;
        AdResponse adResponse = sizer.adInfo;

        // The size is copied onto the response before the height check, so it is set even when the
        // banner is rejected; the float pixels are truncated, so 320.9 becomes 320.
        adResponse.viewWidth = (int) sizer.widthPx;
        adResponse.viewHeight = (int) sizer.heightPx;

        // A height below thumbSize is reported as an error, and nothing is added to the feed view.
        if (sizer.heightPx < sizer.thumbSize) {
            sizer.notifyError(sizer.feedView, AdError.FAIL_BANNER_HEIGHT_100DP);
        } else {
            FullscreenAdView fullscreenAdView = FullscreenAdView.create(ctx, adResponse);

            if (fullscreenAdView != null && fullscreenAdView.active) {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                        (int) sizer.widthPx,
                        (int) sizer.heightPx);
                p.addRule(RelativeLayout.CENTER_IN_PARENT);

                fullscreenAdView.setLayoutParams(p);
                fullscreenAdView.callback = new AdCallback() {
                    @Override public void onDisplayed() { sizer.notifyShow(sizer.feedView); }
                    @Override public void onClicked() { sizer.notifyClick(sizer.feedView); }
                    @Override public void onVideoComplete(int result) {}
                };

                feedAdViewToBeAdded = fullscreenAdView;
            } else {
                sizer.notifyError(sizer.feedView, AdError.FAIL_AD_FRAME);
            }
        }

        if (feedAdViewToBeAdded != null) {
            sizer.feedView.addView(feedAdViewToBeAdded);
        }
    }
}
