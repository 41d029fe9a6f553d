/*
 * Loads one native ad, fills a host app's container views with it, waits until the container is
 * visible to report the show, and then opens the ad's click action on taps. requestAd moves state
 * from 0 to 1 and, on success, to 2. bindContainerWith may run before or after the load, and
 * whichever finishes second calls populateViews. The static controllerByView map ties each
 * container to at most one controller, and unbindViews clears the views populateViews filled.
 * shownTime stays 0 until the show is recorded, and then it gates clicks and stops visibility
 * tracking.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.NativeAdItem;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.request.AdRequestCallback;
import com.tnkfactory.ad.pub.request.ClickReporter;
import com.tnkfactory.ad.pub.request.NativeAdRequest;
import com.tnkfactory.ad.pub.request.RequestThread;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class NativeAdController extends AdBase {

    /**
     * The item handed to listener callbacks. The constructor casts the given AdItem, so passing
     * any other AdItem type throws ClassCastException.
     */
    public NativeAdItem nativeAd;
    /**
     * Tag that marks the creative view added to the container, so unbindViews and a later
     * populateViews can find and remove it. It is a timestamp taken once at class load and shared
     * by every controller.
     */
    public static final String viewTag = String.valueOf(System.currentTimeMillis());
    /**
     * Maps each container to the controller bound to it. Weak keys let a discarded container be
     * collected without an explicit unbind.
     */
    public static final WeakHashMap<View,NativeAdController> controllerByView = new WeakHashMap<>();

    /**
     * Zero until the show is recorded. reportShown and sendImpression set it; openUrl and
     * addLayoutListeners also test it.
     */
    public long shownTime = 0L;
    /**
     * The three visibility listeners are kept so that removeLayoutListeners and
     * removeGlobalListeners can detach exactly the instances that were added. A non-null
     * layoutChangeListener also tells addLayoutListeners that the set is already installed.
     */
    public View.OnLayoutChangeListener layoutChangeListener = null;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;
    public ViewTreeObserver.OnScrollChangedListener scrollListener = null;
    public ViewGroup parentView = null;
    /**
     * Lists which child views to fill, by id. Only bindContainerWith sets it, so bindContainer
     * alone never fills any views.
     */
    public NativeLayoutInfo layoutInfo = null;

    public NativeAdController(AdItem item, String placement) {
        super(placement);
        nativeAd = (NativeAdItem) item;
    }

    @Override
    public void setPolicyEventView(View view) {
        if(view != null) {
            // The click listener reads adInfo.policyUrl when the click happens, not when the
            // view is attached.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String policyUrl = adInfo.policyUrl;
                    DeviceUtil.launchUrl(v.getContext(), policyUrl, false);
                }
            });
        }
    }

    @Override
    public void bindContainer(ViewGroup viewGroup) {
        // Only records the container and wires tap handling. Unlike bindContainerWith, it leaves
        // controllerByView and layoutInfo untouched, and a null argument just clears parentView.
        this.parentView = viewGroup;
        if(viewGroup != null) {
            // With maxShowCount 0, or before any ad has arrived, a plain click listener is used.
            // Otherwise a gesture detector acts only on a single tap.
            if(adInfo == null || adInfo.maxShowCount == 0) {
                viewGroup.setOnClickListener(clickListener);
            } else {
                viewGroup.setOnTouchListener(new NativeTouchListener(viewGroup));
            }
        }
    }

    @Override
    public void bindContainerWith(ViewGroup viewGroup, NativeLayoutInfo layoutRule) {
        if(viewGroup == null) {
            return;
        }
        // If another controller already owns this container, it is unbound first, so the
        // container's views and listeners are cleared before this controller takes over.
        NativeAdController prevController = controllerByView.get(viewGroup);
        if(prevController != null) {
            if(prevController == this) {
                // reuse
                return;
            } else {
                prevController.unbindViews();
            }
        }

        // bind
        unbindViews();
        controllerByView.put(viewGroup, this);
        this.parentView = viewGroup;
        this.layoutInfo = layoutRule;
        // state 2: ad loaded
        if(state == 2) {
            // When the ad is already loaded, the views are filled now; otherwise the load callback
            // in requestAd fills them.
            boolean populated = populateViews();
            if(populated) {
                // A visible container reports the show at once; otherwise listeners wait for it to
                // become visible. If populateViews returns false, neither happens.
                if(ViewVisibility.isViewVisible(this.parentView, false)) {
                    reportShown();
                } else {
                    addLayoutListeners();
                }
            }
        }
    }

    @Override
    public void notifyLoad(AdItem item) {
        AdListener listener = this.listener;
        if(listener != null) {
            listener.onLoad(item);
        }
    }

    @Override
    public void requestAd(Context context) {
        // Only an idle controller (state 0) with a placement may load. A second call while
        // loading, or after a success, gets FAIL_DUP_LOAD.
        if(!hasPlacement()) {
            notifyError(nativeAd, AdError.FAIL_NO_PLACEMENT_ID);
            return;
        } else if(state != 0) {
            notifyError(nativeAd, AdError.FAIL_DUP_LOAD);
            return;
        }

        // State 1 marks the load as in flight, and that is what makes a concurrent call fail as a
        // duplicate.
        state = 1;
        // Drops visibility listeners left over from the container's earlier setup.
        removeLayoutListeners();
        NativeAdRequest request = new NativeAdRequest(context);
        request.request(placement, 2, new AdRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                // The response is stored even when it failed, so adInfo can be non-null while
                // state is back to 0.
                adInfo = (AdResponse) object;
                if(adInfo != null && !adInfo.failed) {
                    // State must be 2 before populateViews and reportShown run, because both
                    // return early otherwise.
                    state = 2;
                    notifyLoad(nativeAd);

                    // Covers the case where the container was bound before the load finished.
                    if(parentView != null) {
                        boolean populated = populateViews();
                        if(populated) {
                            if(ViewVisibility.isViewVisible(parentView, false)) {
                                reportShown();
                            } else {
                                addLayoutListeners();
                            }
                        }
                    }
                    return;
                }
                // State goes back to 0 so requestAd can be called again. A null response maps to
                // FAIL_NO_AD; otherwise the response supplies its own error.
                state = 0;
                AdError error = adInfo == null ? AdError.FAIL_NO_AD : adInfo.getError();
                notifyError(nativeAd, error);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also resets state to 0 and, after logging, is reported as
                // FAIL_SYSTEM.
                state = 0;
                Logger.e("error #2201 : " + e.toString());
                notifyError(nativeAd, AdError.FAIL_SYSTEM);
            }
        });
    }

    @Override
    public void sendImpression(Context context) {
        // Sends the same impression request as reportShown and stamps shownTime. It checks neither
        // state nor shownTime and does not call notifyShow, and adInfo must already be set.
        RequestThread th = new RequestThread(context,
            adInfo.ownerName,
            StringDecoder.decode("d66d03d8e0"),
            StringDecoder.decode("d66a0e95ec428242fe6f76462dea3cbf84"),
            new Object[] { adInfo.message, adInfo.packageName },
            adInfo.adRow
        );
        th.trackingUrls = adInfo.impressionTrackingUrls;
        th.start();
        // Setting shownTime here also unblocks openUrl and stops addLayoutListeners from
        // installing listeners.
        shownTime = System.currentTimeMillis();
    }

    /**
     * Shared listener used when maxShowCount is 0; it routes every tap to onAdClicked.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onAdClicked(v.getContext());
        }
    };

    public final void onAdClicked(Context context) {
        // A tap before any ad has arrived has nothing to open.
        if(adInfo == null) {
            return;
        }
        // The click URLs are reported before openUrl's checks, so they go out even when openUrl
        // drops the tap because the show was not recorded or happened too recently.
        if(adInfo.clickUrls != null) {
            new ClickReporter(adInfo.clickUrls).start();
        }
        openUrl(context, adInfo.clickAction);
    }

    /**
     * Clears every view populateViews may have filled, removes the creative view and the tap
     * handlers, and frees the container's map entry. removeLayoutListeners runs first because it
     * needs parentView, which is cleared at the end.
     */
    public final void unbindViews() {
        removeLayoutListeners();

        // Without layoutInfo (a container set only through bindContainer), no child views are
        // cleared.
        if(layoutInfo != null) {
            TextView tv;
            ImageView iv;
            View v;

            if(layoutInfo.hasTitle) {
                v = parentView.findViewById(layoutInfo.titleId);
                if(v instanceof TextView) {
                    tv = (TextView)v;
                    tv.setText("");
                }
            }
            if(layoutInfo.hasDescription) {
                v = parentView.findViewById(layoutInfo.descriptionId);
                if(v instanceof TextView) {
                    tv = (TextView)v;
                    tv.setText("");
                }
            }
            if(layoutInfo.hasAdvertiserName) {
                v = parentView.findViewById(layoutInfo.advertiserNameId);
                if(v instanceof TextView) {
                    tv = (TextView)v;
                    tv.setText("");
                }
            }
            if(layoutInfo.hasIcon) {
                v = parentView.findViewById(layoutInfo.iconId);
                if(v instanceof ImageView) {
                    iv = (ImageView)v;
                    iv.setImageBitmap(null);
                }
            }
            if(layoutInfo.hasCallToAction) {
                v = parentView.findViewById(layoutInfo.callToActionId);
                if(v instanceof TextView) {
                    tv = (TextView)v;
                    tv.setText("");
                }
            }
            if(layoutInfo.hasAdvertiserLogo) {
                v = parentView.findViewById(layoutInfo.advertiserLogoId);
                if(v instanceof ImageView) {
                    iv = (ImageView)v;
                    iv.setImageBitmap(null);
                }
            }
            if(layoutInfo.hasDownloadCount) {
                v = parentView.findViewById(layoutInfo.downloadCountId);
                if(v instanceof TextView) {
                    tv = (TextView)v;
                    tv.setText("");
                }
            }
            // 광고 마크
            if(layoutInfo.hasWatermarkIcon) {
                v = parentView.findViewById(layoutInfo.watermarkIconId);
                if(v instanceof ImageView) {
                    iv = (ImageView)v;
                    iv.setImageBitmap(null);
                    v.setOnClickListener(null);
                }
            }
            // 레이트 (no ad yet when the container is unbound before the load finishes)
            if(adInfo != null && adInfo.rating > 0F) {
                if(layoutInfo.hasStarRating) {
                    v = parentView.findViewById(layoutInfo.starRatingId);
                    if(v != null) {
                        v.setBackground(null);
                    }
                }
                if(layoutInfo.hasNumberRating) {
                    v =  parentView.findViewById(layoutInfo.numberRatingId);
                    if(v instanceof TextView) {
                        tv = (TextView)v;
                        tv.setText("");
                    }
                }
            }

            // icon view
            v = parentView.findViewById(layoutInfo.containerId);
            if(v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                View iconView = vg.findViewWithTag(viewTag);
                if(iconView != null) {
                    vg.removeView(iconView);
                }
            }

            // disable clickable (the plain click or the single tap detector)
            for (int viewId : layoutInfo.clickableIds) {
                v = parentView.findViewById(viewId);
                if(v != null) {
                    v.setOnClickListener(null);
                    v.setOnTouchListener(null);
                }
            }

            // With layoutInfo null, populateViews returns false until bindContainerWith supplies a
            // new layout.
            layoutInfo = null;
        }
        if(parentView != null) {
            controllerByView.remove(parentView);
        }
        parentView = null;
    }

    /**
     * Installs visibility tracking only when an ad is loaded, a container is bound, the show is
     * not yet recorded, and no listeners are installed yet.
     */
    public final void addLayoutListeners() {
        if(state != 2 || parentView == null) {
            return;
        }
        if(shownTime > 0L) {
            return;
        } else if(layoutChangeListener != null) {
            return;
        }
        // Three listeners watch the container: a layout change listener on the view itself, plus
        // global layout and scroll listeners on its tree observer. The latter two call reportShown
        // once the view is visible.
        if(layoutChangeListener == null) {
            layoutChangeListener = new ViewLayoutChangeListener(this);
            parentView.addOnLayoutChangeListener(layoutChangeListener);
        }
        if(parentView != null) {
            if(globalLayoutListener == null) {
                globalLayoutListener = new ViewLayoutListener(this, parentView);
                parentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
            if(scrollListener == null) {
                scrollListener = new ViewScrollListener(this, parentView);
                parentView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
        }
    }

    /**
     * Removes only the tree observer listeners; the layout change listener stays until
     * removeLayoutListeners runs. The view is passed in because the visibility listeners call this
     * with the view they were registered on.
     */
    public final void removeGlobalListeners(View view) {
        if(view == null) {
            return;
        }
        if(globalLayoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        if(scrollListener != null) {
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Does nothing without a container, so it must run before parentView is cleared.
     */
    public final void removeLayoutListeners() {
        if(parentView == null) {
            return;
        }
        if(layoutChangeListener != null) {
            parentView.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        removeGlobalListeners(parentView);
    }

    /**
     * Fills each view that layoutInfo lists and that has the expected type, adds the creative view
     * to the container, then wires taps. It returns false, leaving taps unwired, when the ad is
     * not loaded, no container or layout is bound, the layout is disabled, or no creative view
     * could be added.
     */
    public final boolean populateViews() {
        if(state != 2 || parentView == null || layoutInfo == null || !layoutInfo.enabled) {
            return false;
        }
        TextView tv;
        ImageView iv;
        View v;

        if(layoutInfo.hasTitle) {
            v = parentView.findViewById(layoutInfo.titleId);
            if(v instanceof TextView) {
                tv = (TextView)v;
                tv.setText(adInfo.title);
            }
        }
        if(layoutInfo.hasDescription) {
            v = parentView.findViewById(layoutInfo.descriptionId);
            if(v instanceof TextView) {
                tv = (TextView)v;
                tv.setText(adInfo.descriptionText);
            }
        }
        if(layoutInfo.hasAdvertiserName) {
            v = parentView.findViewById(layoutInfo.advertiserNameId);
            if(v instanceof TextView) {
                tv = (TextView)v;
                tv.setText(adInfo.advertiserName);
            }
        }
        if(layoutInfo.hasIcon) {
            v = parentView.findViewById(layoutInfo.iconId);
            if(v instanceof ImageView) {
                iv = (ImageView)v;
                // Images come from adInfo.images by key. A missing entry sets a null bitmap, which
                // clears the view.
                ImagePair ip = adInfo.images.get(StringDecoder.decode("c77c0895e65f"));
                iv.setImageBitmap(ip != null ? ip.firstImage : null);
            }
        }
        if(layoutInfo.hasCallToAction) {
            v = parentView.findViewById(layoutInfo.callToActionId);
            if(v instanceof TextView) {
                tv = (TextView)v;
                tv.setText(adInfo.buttonText);
            }
        }
        if(layoutInfo.hasAdvertiserLogo) {
            v = parentView.findViewById(layoutInfo.advertiserLogoId);
            if(v instanceof ImageView) {
                iv = (ImageView)v;
                ImagePair ip = adInfo.images.get(StringDecoder.decode("c77c179ae6569e"));
                iv.setImageBitmap(ip != null ? ip.firstImage : null);
            }
        }
        if(layoutInfo.hasDownloadCount) {
            v = parentView.findViewById(layoutInfo.downloadCountId);
            if(v instanceof TextView) {
                tv = (TextView)v;
                tv.setText(adInfo.downloadCount);
            }
        }
        // 광고 마크
        if(layoutInfo.hasWatermarkIcon) {
            v = parentView.findViewById(layoutInfo.watermarkIconId);
            if(v instanceof ImageView) {
                iv = (ImageView)v;
                ImagePair ip = adInfo.images.get(StringDecoder.decode("c77c0c97fb5a"));
                iv.setImageBitmap(ip != null ? ip.firstImage : null);
                // The ad mark view becomes clickable only when the ad has a policy URL.
                if(adInfo.policyUrl != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceUtil.launchUrl(v.getContext(), adInfo.policyUrl, false);
                        }
                    });
                }
            }
        }

        if(adInfo.rating > 0F) {
            // 레이트
            if(layoutInfo.hasStarRating) {
                v = parentView.findViewById(layoutInfo.starRatingId);
                if(v != null) {
                    // ratio is rating divided by ratioDivisor. With a positive ratioStep, it is
                    // rounded down to a multiple of ratioStep / ratioDivisor. Example: rating 3.7,
                    // divisor 5 and step 0.5 give ratio 0.74 and step 0.1, so index is 7 and ratio
                    // becomes 0.7.
                    float ratio = adInfo.rating / layoutInfo.ratioDivisor;
                    if(layoutInfo.ratioStep > 0F) {
                        float step = layoutInfo.ratioStep / layoutInfo.ratioDivisor;
                        int index = (int) (ratio / step);
                        ratio = (index) * step;
                    }
                    RoundRectDrawables.RoundRectShape shape = new RoundRectDrawables.RoundRectShape(ratio,
                            layoutInfo.radius1, layoutInfo.radius2, layoutInfo.radius3, layoutInfo.radius4);
                    v.setBackground(new ShapeDrawable(shape));
                }
            }
            if(layoutInfo.hasNumberRating) {
                v =  parentView.findViewById(layoutInfo.numberRatingId);
                if(v instanceof TextView) {
                    tv = (TextView)v;
                    // The rating is shown as Java formats a float, so a rating of 4 appears as
                    // "4.0".
                    tv.setText(String.valueOf(adInfo.rating));
                }
            }
        }
        View iconView;
        // The container must exist and be a ViewGroup; otherwise a warning is logged and the
        // method returns false.
        v = parentView.findViewById(layoutInfo.containerId);
        if(v == null) {
            Logger.w(StringDecoder.decode("e5770f82ec5f855dfa7a730337ea75be85ce431f2b50c68d5e"));
            iconView = null;
        } else if(v instanceof ViewGroup) {
            // add ad view to the container
            ViewGroup vg = (ViewGroup) v;
            // An earlier creative view with the same tag is removed first, so repeated calls leave
            // one view rather than a stack.
            iconView = vg.findViewWithTag(viewTag);
            if(iconView != null) {
                vg.removeView(iconView);
            }
            // createView returns null when the ad has neither the image nor HTML, and that ends
            // the method with false.
            iconView = createView(vg.getContext());
            if(iconView != null) {
                // tagged so that it can be found and removed again
                iconView.setTag(viewTag);
                vg.addView(iconView);
            }
        } else {
            Logger.w(StringDecoder.decode("e5770f82ec5f855dfa7a730337ea75be85ce43186473c18c0770a5710af5e8"));
            iconView = null;
        }
        if(iconView == null) {
            return false;
        }

        // enable clickable
        for (int viewId : layoutInfo.clickableIds) {
            v = parentView.findViewById(viewId);
            if(v != null) {
                if(adInfo.maxShowCount == 0) {
                    v.setOnClickListener(clickListener);
                } else {
                    v.setOnTouchListener(new NativeTouchListener(v));
                }
            }
        }
        return true;
    }

    /**
     * Runs at most once per recorded show: it sets shownTime first and removes the visibility
     * listeners, so later layout or scroll callbacks find the work already done.
     */
    public final void reportShown() {
        if(shownTime > 0L || state != 2 || parentView == null) {
            return;
        }
        shownTime = System.currentTimeMillis();
        removeLayoutListeners();

        RequestThread th = new RequestThread(parentView.getContext(),
                adInfo.ownerName,
                StringDecoder.decode("d66d03d8e0"),
                StringDecoder.decode("d66a0e95ec428242fe6f76462dea3cbf84"),
                new Object[] { adInfo.message, adInfo.packageName },
                adInfo.adRow
        );
        th.trackingUrls = adInfo.impressionTrackingUrls;
        th.start();
        // Listeners hear of the show only after the impression request thread has started.
        notifyShow(nativeAd);
    }

    @Override
    public View createView(Context context) {
        View view = null;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Bitmap bitmap = null;
        ImagePair ip = adInfo.images.get(StringDecoder.decode("c77c089be85694"));
        if(ip != null) {
            // get image
            bitmap = ip.firstImage;

        }
        if(bitmap != null) {
            // draw image
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(params);
            iv.setAdjustViewBounds(true);
            iv.setImageBitmap(bitmap);
            view = iv;
        } else if(adInfo.html != null) {
            // draw webview;
            AdWebView wv = new AdWebView(context);
            wv.setLayoutParams(params);

            // The handler forwards the web view's messages 1 and 9 to this controller.
            NativeMessageHandler handler = new NativeMessageHandler(wv.getContext(), this);
            wv.setHandler(handler);
            // Tap handling is switched on only when there is a click action to open.
            if(adInfo.clickAction != null) {
                // enable tap event
                wv.tapEnabled = true;
                wv.bridge.client.tapListener = new WebAdJsCallback(wv);
            }
            // Relative URLs in the HTML resolve against serverBaseUrl.
            wv.loadDataWithBaseURL(adInfo.serverBaseUrl, adInfo.html, "text/html", "utf-8", null);
            view = wv;
        }
        return view;
    }

    /**
     * Holds the controller weakly, so a live web view does not keep it from being collected; once
     * the controller is gone, messages are ignored. The no-argument Handler constructor binds the
     * handler to the looper of the thread that created it.
     */
    public static class NativeMessageHandler extends Handler {

        public final Context context;
        public final WeakReference<NativeAdController> controllerRef;

        public NativeMessageHandler(Context context, NativeAdController controller) {
            controllerRef = new WeakReference<>(controller);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            NativeAdController controller = controllerRef.get();
            if(controller == null) {
                return;
            }
            Context context = this.context;

            if (msg != null) {
                // Message 1 is treated as an ad tap, and message 9 opens the String in obj,
                // subject to openUrl's checks. Other values are ignored.
                switch (msg.what) {
                    case 1:
                        controller.onAdClicked(context);
                        break;
                    case 9:
                        controller.openUrl(context, (String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * Opens a click URL and reports the click. It is ignored if the URL is null, the ad is not
     * loaded, the show has not been reported, or fewer than clickDelayMillis have passed since
     * shownTime. Example: shown at t with a 1000 ms delay, a click at t+400 is dropped.
     */
    public final void openUrl(Context context, String url) {
        if (url == null || state != 2 || shownTime == 0L) {
            return;
        }
        long now = System.currentTimeMillis();
        long diff = now - shownTime;
        if (diff < adInfo.clickDelayMillis) {
            return;
        }
        String clickUrl = DeviceUtil.buildUrl(adInfo.description, url, adInfo.packageName, 0, params);
        DeviceUtil.launchUrl(context, clickUrl, true);
        notifyClick(nativeAd);
    }

    /**
     * Turns a single tap into a call to onAdClicked and ignores other gestures.
     */
    public class NativeTouchListener implements View.OnTouchListener {
        public GestureDetector gestureDetector;

        public NativeTouchListener(final View view) {
            // The view is made clickable so it claims the down event. Otherwise, because the
            // detector returns false for a down, the view would get no further events of the
            // gesture and the tap would never complete.
            if(!view.isClickable()) {
                view.setClickable(true);
            }
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onAdClicked(view.getContext());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector's result is returned, so only touches it consumes, such as a single tap
            // up, count as handled.
            return gestureDetector.onTouchEvent(event);
        }
    }
}
