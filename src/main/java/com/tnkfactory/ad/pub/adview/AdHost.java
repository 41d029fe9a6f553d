/*
 * Drives rotating ads for one BannerAdView. requestAd starts a dedicated HandlerThread, adds a
 * pre-draw listener to the view and invalidates it so a draw follows. Each message 0 on that
 * thread sends a BaseRequest; its success goes to showBanner, which builds a FullscreenAdView at
 * the banner's size and swaps it into the container. showBanner ends in scheduleNext, which queues
 * the next request after the ad row's interval. onPause and onStop drop the pending message, and
 * onRelease queues one again when none is waiting.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.TypedValue;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.BannerAdView;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.request.AdRequestCallback;
import com.tnkfactory.ad.pub.request.BaseRequest;

/**
 * Controller of a BannerAdView: the first ad is asked for when the view is first drawn, the next
 * one every interval seconds that the ad row gives; rotation pauses while the view is hidden or
 * its window has no focus.
 */
public class AdHost extends AdBase {
    public BannerAdView adView;
    public ViewGroup container;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public BannerHandlerThread handlerThread;
    /** The request code of a banner. */
    public int mode = 3;

    public AdHost(AdItem item, String placement) {
        super(placement);
        adView = (BannerAdView) item;
        // The container is the banner view itself, so ads are added straight into it.
        container = adView;
    }

    /** Asks for banners on its own thread; message 0 is one request. */
    public class BannerHandlerThread extends HandlerThread implements Handler.Callback {
        public Handler handler;
        public final Context context;

        public BannerHandlerThread(Context context) {
            super("tnk-banner");
            this.context = context;
        }

        /**
         * Requires the thread to be started, which requestAd does first. removeMessages keeps at
         * most one request pending, so a new delay replaces the old one.
         */
        public void startAfter(long delayMillis) {
            if (handler == null) {
                handler = new Handler(getLooper(), this);
            }
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // state is 1 while a request runs; it returns to 2 when an ad has been shown,
            // otherwise 0.
            state = 1;
            new BaseRequest(context).load(placement, mode, new AdRequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    showBanner((AdResponse) result);
                }

                @Override
                public void onError(Throwable e) {
                    // A request error does not call scheduleNext, so rotation waits for onRelease.
                    state = adInfo == null ? 0 : 2;
                    Logger.e("error #2301 : " + e);
                    notifyError(adView, AdError.FAIL_SYSTEM);
                }
            });
            return true;
        }
    }

    @Override
    public void requestAd(Context ctx) {
        if (!hasPlacement()) {
            notifyError(adView, AdError.FAIL_NO_PLACEMENT_ID);
            return;
        }
        // handlerThread is never cleared in this class, so each host accepts one requestAd; later
        // calls report FAIL_DUP_LOAD.
        if (handlerThread != null) {
            notifyError(adView, AdError.FAIL_DUP_LOAD);
            return;
        }
        // The thread keeps the application context, not the view's.
        handlerThread = new BannerHandlerThread(ctx.getApplicationContext());
        handlerThread.start();
        preDrawListener = new BannerPreDrawListener(this, false);
        adView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        adView.invalidate();
    }

    public final void showBanner(AdResponse ad) {
        if (ad == null || ad.failed) {
            state = adInfo == null ? 0 : 2;
            // A null response gives FAIL_NO_AD; a failed response gives its own error.
            notifyError(adView, ad == null ? AdError.FAIL_NO_AD : ad.getError());
        } else {
            // FullscreenAdView takes its size from these two, as BannerLayoutTask sets them
            ad.viewWidth = adView.getWidth();
            ad.viewHeight = adView.getHeight();
            FullscreenAdView view = FullscreenAdView.create(adView.getContext(), ad);
            // On this path, and on both failure paths, the earlier banner stays, because
            // removeAllViews runs only on success.
            if (view == null || !view.active) {
                state = adInfo == null ? 0 : 2;
                notifyError(adView, AdError.FAIL_AD_FRAME);
            } else {
                view.callback = new BannerAdEventForwarder(this);
                container.removeAllViews();
                container.addView(view, new RelativeLayout.LayoutParams(ad.viewWidth, ad.viewHeight));
                // adInfo changes only on success, so a later failure can still pick state 2 and
                // keep rotating on the old ad's interval.
                adInfo = ad;
                state = 2;
                notifyLoad(adView);
            }
        }
        // Runs on success and failure alike. With no ad ever shown, adInfo is null and nothing is
        // scheduled.
        scheduleNext();
    }

    public final void scheduleNext() {
        // An interval of 30 gives a 30000 ms delay; a missing row or an interval of 0 or less
        // stops rotation.
        if (handlerThread != null && adInfo != null && adInfo.adRow != null && adInfo.adRow.interval > 0) {
            handlerThread.startAfter(adInfo.adRow.interval * 1000L);
        }
    }

    @Override
    public void onRelease() {
        // Needs a handler, which exists once a request has been queued, and no pending message, so
        // a countdown already running is not restarted.
        if (handlerThread != null && handlerThread.handler != null && !handlerThread.handler.hasMessages(0)) {
            scheduleNext();
        }
    }

    @Override
    public void onPause() {
        onStop();
    }

    @Override
    public void onStop() {
        if (handlerThread != null && handlerThread.handler != null) {
            // Only the pending request is dropped; the thread keeps running for a later onRelease.
            handlerThread.handler.removeMessages(0);
        }
    }

    /** The width given (the screen's when free) and a 50dp height unless it is fixed. */
    @Override
    public int[] getLayoutSize(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an UNSPECIFIED width on a 1080-pixel-wide screen gives 1080, and a
        // non-EXACTLY height at density 3 gives 50 * 3 = 150 px.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? adView.getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, adView.getResources().getDisplayMetrics()));
        return new int[] { width, height };
    }
}
