/*
 * Sizes a feed ad to a 3.2:1 frame and loads it. The constructor starts from the screen width and
 * getLayoutSize refits the frame to the measure specs it is given. requestAd moves state from 0
 * (idle) to 1 (loading) and then 2 (loaded), or back to 0 on failure, so a second request while
 * loading or after success is rejected as a duplicate. On success the response is stored in adInfo
 * and a BannerLayoutTask is posted on the feed view.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View.MeasureSpec;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.FeedAdView;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.request.AdRequestCallback;
import com.tnkfactory.ad.pub.request.FeedAdRequest;

public class FeedAdSizer extends AdBase {
    public FeedAdView feedView;
    public int
            thumbSize,
            screenWidth, screenHeight;
    public float
            widthPx,
            heightPx;

    /**
     * The item must be a FeedAdView; the cast fails for any other AdItem.
     */
    public FeedAdSizer(AdItem item, String placementId) {
        super(placementId);
        this.feedView = (FeedAdView) item;

        AdRequestParams.RequestInfo meta = AdRequestParams.getRequestInfo(feedView.getContext());

        screenWidth = meta.getScreenWidth();
        screenHeight = meta.getScreenHeight();

        // The first guess fills the screen width at 3.2:1, e.g. 1080 px wide gives 337.5 px high;
        // the thumbnail size is 90 dp in pixels.
        widthPx = screenWidth;
        heightPx = widthPx / 3.2f;
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, feedView.getResources().getDisplayMetrics());
    }

    /**
     * AT_MOST and EXACTLY take the spec size, and UNSPECIFIED falls back to the screen size.
     */
    @Override
    public int[] getLayoutSize(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                widthPx = size;
                break;
            case MeasureSpec.EXACTLY:
                widthPx = size;
                break;
            case MeasureSpec.UNSPECIFIED:
                widthPx = screenWidth;
                break;
        }
        // The returned width is always the spec width; widthPx and heightPx hold the 3.2:1 frame
        // fitted inside it.
        float width = widthPx;
        mode = MeasureSpec.getMode(heightMeasureSpec);
        size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                heightPx = size;
                break;
            case MeasureSpec.EXACTLY:
                heightPx = size;
                break;
            case MeasureSpec.UNSPECIFIED:
                heightPx = screenHeight;
                break;
        }

        float height = heightPx;

        // Too wide a frame shrinks widthPx: 1080x200 gives 5.4 > 3.2, so widthPx becomes 640 and
        // the result stays {1080, 200}.
        float w_h = widthPx / heightPx;

        // keep a 3.2:1 aspect ratio
        if(w_h > 3.2f) {
            widthPx = heightPx * 3.2f;
        } else {
            heightPx = widthPx / 3.2f;
            // Otherwise the height follows the width unless fixed exactly: width 1080 with height
            // AT_MOST 2000 gives heightPx 337.5 and a result of {1080, 337}.
            if(mode != MeasureSpec.EXACTLY) {
                height = heightPx;
            }
        }

        return new int[] { (int) width, (int) height };
    }

    /**
     * Fails at once without a placement id, or with FAIL_DUP_LOAD unless state is idle.
     */
    @Override
    public void requestAd(final Context context) {
        if(!hasPlacement()) {
            notifyError(feedView, AdError.FAIL_NO_PLACEMENT_ID);
            return;
        }
        if(state != 0) {
            notifyError(feedView, AdError.FAIL_DUP_LOAD);
            return;
        }
        state = 1;

        AdRequestCallback callback = new AdRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                AdResponse ad = (AdResponse) obj;
                adInfo = ad;
                // A null or failed response returns the state to idle so the ad can be requested
                // again.
                if(ad == null || ad.failed) {
                    state = 0;
                    AdError code;
                    if(ad == null) code = AdError.FAIL_NO_AD;
                    else code = ad.getError();
                    notifyError(feedView, code);
                } else {
                    state = 2;
                    notifyLoad(feedView);
                    // Layout is posted on the feed view rather than run inside the callback.
                    feedView.post(new BannerLayoutTask(FeedAdSizer.this));
                }
            }

            @Override
            public void onError(Throwable t) {
                state = 0;
                Logger.e("error #2102 : " + t.toString());
                notifyError(feedView, AdError.FAIL_SYSTEM);
            }
        };

        FeedAdRequest request;
        request = new FeedAdRequest(context);
        request.load(placement, 5, callback);
    }
}
