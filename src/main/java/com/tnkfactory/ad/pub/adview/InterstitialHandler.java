/*
 * Loads and shows a full-screen interstitial ad for one placement, tracking progress in the
 * inherited state field: 0 nothing loaded, 1 request running, 2 ad loaded, 3 on screen. requestAd
 * fetches the ad through AdRequester, and show draws it as a ClosablePopupView inside an
 * OverlayView window. Each failure is reported through notifyError with the item. The return to
 * state 0 after display runs through InterstitialListenerAdapter, which the popup gets as its
 * callback.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.InterstitialAdItem;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.request.AdRequestCallback;
import com.tnkfactory.ad.pub.request.AdRequester;

public class InterstitialHandler extends AdBase {
    public InterstitialAdItem item;

    public ClosablePopupView popup;

    /**
     * The item must be an InterstitialAdItem; any other AdItem makes this cast throw.
     */
    public InterstitialHandler(AdItem adItem, String placement) {
        super(placement);
        item = (InterstitialAdItem) adItem;
    }

    @Override
    public void requestAd(Context ctx) {
        // Checks run in order (placement, then state, then isAllowedToShow); each failure reports
        // its own error and leaves state unchanged.
        if (hasPlacement()) {
            if (state == 0) {
                if (isAllowedToShow(ctx)) {
                    // Setting state to 1 before the request makes a second call during the load
                    // report FAIL_DUP_LOAD.
                    state = 1;

                    AdRequestParams.RequestInfo requestInfo = AdRequestParams.from(ctx);
                    // Any nonzero test mode is sent as 1, so a testMode of 2 gives a tid of 1.
                    int tid = requestInfo.testMode == 0 ? 0 : 1;

                    AdRequester requestTask = new AdRequester(ctx);
                    requestTask.loadAd(placement, tid, new AdRequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            adInfo = (AdResponse) data;

                            // A null or failed response returns state to 0 so the ad can be
                            // requested again; a null response reports FAIL_NO_AD, and a failed
                            // one reports its own error.
                            if (adInfo == null || adInfo.failed) {
                                state = 0;
                                AdError adError = (adInfo == null) ? AdError.FAIL_NO_AD : adInfo.getError();
                                notifyError(item, adError);
                            } else {
                                state = 2;
                                notifyLoad(item);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            state = 0;

                            Logger.e("error #2102 : " + e.toString());

                            notifyError(item, AdError.FAIL_SYSTEM);
                        }
                    });
                } else {
                    notifyError(item, AdError.FAIL_CANCELED);
                }
            } else {
                notifyError(item, AdError.FAIL_DUP_LOAD);
            }
        } else {
            notifyError(item, AdError.FAIL_NO_PLACEMENT_ID);
        }
    }

    @Override
    public void close() {
        // popup must already have been built by show.
        popup.handler.sendEmptyMessage(0);
    }

    @Override
    public void show(final Context ctx) {
        // Only state 2 reaches the display branch.
        if (state == 3) {
            notifyError(item, AdError.FAIL_DUP_SHOW);
        } else if (state == 0 || state == 1) {
            notifyError(item, AdError.FAIL_SHOW_BEFORE_LOAD);
        } else {
            state = 3;

            final OverlayView overlay = new OverlayView(ctx);

            // closeButtonEnabled is passed as the fullScreen flag, so it decides whether the
            // overlay hides the status bar.
            if (overlay.show(adInfo.closeButtonEnabled)) {
                // The layout runs in a posted task, so it runs after the overlay window has been
                // attached, when getViewSize can read its measured size.
                overlay.post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = overlay.getContext();

                        int viewWidth = 0;
                        int viewHeight = 0;

                        int[] ary = overlay.getViewSize();
                        viewWidth = ary[0];
                        viewHeight = ary[1];

                        try {
                            // An exception from the constructor is printed and then handled like
                            // an inactive popup.
                            popup = new ClosablePopupView(context, viewWidth, viewHeight, adInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            popup = null;
                        }
                        if (popup != null && popup.active) {
                            popup.callback = new InterstitialListenerAdapter(InterstitialHandler.this);
                            popup.params = params;

                            // On wide layouts the popup goes into a centered wrapper of the size
                            // getViewSize picks, leaving the dimmed overlay around it; otherwise
                            // the popup fills the overlay.
                            if (overlay.wideLayout) {
                                ary = overlay.getViewSize();
                                viewWidth = ary[0];
                                viewHeight = ary[1];
                                FrameLayout.LayoutParams wrapParam =
                                        new FrameLayout.LayoutParams(
                                                viewWidth,
                                                viewHeight);

                                wrapParam.gravity = Gravity.CENTER;

                                FrameLayout wrapper = new FrameLayout(overlay.getContext());
                                wrapper.setLayoutParams(wrapParam);

                                overlay.addView(wrapper);
                                wrapper.addView(popup);
                            } else {
                                overlay.addView(popup);
                            }

                            popup.startEntrance();

                            // close the popup automatically after the configured number of seconds
                            long autoCloseSeconds = popup.data.autoCloseSeconds;
                            // autoCloseSeconds of 5 schedules the close after 5000 ms;
                            // 0 or less disables the automatic close.
                            if (autoCloseSeconds > 0) {
                                PopupCloseTask closeTask = new PopupCloseTask(popup);
                                popup.pendingHide = closeTask;
                                popup.handler.postDelayed(closeTask, autoCloseSeconds * 1000L);
                            }

                            // The show time is saved only after a successful display.
                            saveShowTime(context);
                        } else {
                            // On failure the overlay window is removed, state returns to 0 and the
                            // response images are released, so a new requestAd is needed before
                            // showing again.
                            overlay.dismiss();

                            state = 0;
                            if (adInfo != null) {
                                adInfo.images.clear();
                                adInfo = null;
                            }

                            notifyError(item, AdError.FAIL_AD_FRAME);
                        }

                    }
                });
            } else {
                // Nothing was shown: the ad stays loaded, to be shown on another activity.
                state = 2;
                notifyError(item, AdError.FAIL_FINISHED_ACTIVITY);
            }
        }
    }
}
