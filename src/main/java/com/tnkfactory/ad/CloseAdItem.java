/*
 * Uses an interstitial ad as an exit prompt. show displays the ad if it is loaded; otherwise it
 * waits, and if no load arrives within 500 ms it calls the CloseAdListener's onError, whose
 * default asks in a dialog before finishing the Activity. adListener turns ad events into
 * close-listener calls, where an exit close confirms and a simple close cancels. Once an ad is
 * shown, initialize swaps in a fresh item and loads it, so the next show has its own ad.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CloseAdItem {

    public InterstitialAdItem interstitialAd;

    public CloseAdListener closeListener;
    public Context context;
    public String placementId;
    /**
     * True only between a show call that found no loaded ad and the load, error, show or timeout
     * that settles it.
     */
    public boolean pendingShow = false;

    /**
     * Time of the last accepted show; calls within 200 ms of it are dropped.
     */
    public long lastShowTime = 0;

    /**
     * initialize, called from the constructor, replaces this handler before show can post to it.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (pendingShow) {
                closeListener.onError();
            }
        }
    };

    public CloseAdItem(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;

        initialize();
    }

    public final void initialize() {

        interstitialAd = new InterstitialAdItem(this.context, this.placementId);
        // This handler also clears pendingShow, so an ad that loads after the timeout is no longer
        // shown.
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (pendingShow) {
                    pendingShow = false;
                    closeListener.onError();
                }
            }
        };

        // Every new item gets the same adListener, so events from an ad still on screen keep
        // reaching closeListener after initialize has replaced interstitialAd.
        interstitialAd.setListener(adListener);
    }

    public void load() {
        interstitialAd.load();
    }

    public void setListener(CloseAdListener closeAdListener) {
        closeListener = closeAdListener;
    }

    public void show() {

        // Example: an accepted call at 1000 ms; a call at 1150 sees 1000 > 950 and returns, and
        // one at 1250 sees 1000 > 1050 as false and proceeds.
        if(lastShowTime > (System.currentTimeMillis() - 200l)) {
            return;
        }else {
            lastShowTime = System.currentTimeMillis();
        }

        // Defaulting here means closeListener is set before pendingShow can become true, which the
        // waiting error paths rely on.
        if(closeListener == null){
            closeListener = defaultCloseListener;
        }
        if(pendingShow == false) {
            pendingShow = false;

            if(interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            else{
                pendingShow = true;
                // If no load arrives within 500 ms, the handler reports onError.
                timeoutHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    public void show(CloseAdListener closeAdListener) {
        this.closeListener = closeAdListener;
        this.show();
    }

    public CloseAdListener defaultCloseListener = new CloseAdListener() {
        @Override
        public void onConfirm() {
            // The Activity is finished only when the stored context is an Activity.
            if(context instanceof Activity) {
                Activity activity = (Activity)context;
                activity.finish();
            }
        }

        @Override
        public void onError() {
            // Confirmation dialog: the negative button does nothing, and the positive one finishes
            // the context as an Activity.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage("앱을 종료하시겠습니까?")
                    .setCancelable(false)
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // nothing.
                        }
                    })
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Activity activity = (Activity)context;
                            activity.finish();
                        }
                    }).show();

        }
    };

    public AdListener adListener = new AdListener() {
        @Override
        public String logTag() {
            return super.logTag();
        }

        @Override
        public void onLoad(AdItem item) {
            super.onLoad(item);
            // Shows with the item's stored context only when a show is waiting.
            if(pendingShow) {
                item.show();
                pendingShow = false;
            }
        }

        @Override
        public void onShow(AdItem item) {
            super.onShow(item);

            pendingShow = false;

            if(closeListener != null) {
                closeListener.onShow(item);
            }

            // 광고가 등장하면 새로 광고 요청한다.
            initialize();
            interstitialAd.load();
        }

        @Override
        public void onError(AdItem item, AdError error) {
            super.onError(item, error);

            // Reports the failure only when a show is waiting; errors from background loads stay
            // silent.
            if(pendingShow) {
                closeListener.onError();
                pendingShow = false;
            }
        }

        @Override
        public void onClose(AdItem item, int close_code) {
            // super only logs; a CLOSE_AUTO code reaches neither onCancel nor onConfirm.
            super.onClose(item, close_code);

            // CLOSE_SIMPLE cancels, CLOSE_EXIT confirms the exit.
            if(close_code == AdListener.CLOSE_SIMPLE){
                closeListener.onCancel();
            }else if(close_code == AdListener.CLOSE_EXIT) {
                closeListener.onConfirm();
            }
        }

        @Override
        public void onVideoCompletion(AdItem item, int success) {
            super.onVideoCompletion(item, success);
        }

        @Override
        public void onClick(AdItem item) {
            super.onClick(item);
            if(closeListener != null){
                closeListener.onClickAd(item);
            }
        }
    };

    /**
     * Only onError and onConfirm must be implemented; onCancel, onShow and onClickAd do nothing by
     * default.
     */
    public static abstract class CloseAdListener {
        public abstract void onError();
        public abstract void onConfirm();
        public void onCancel(){};
        public void onShow(AdItem item) {};
        public void onClickAd(AdItem item){};
    }
}
