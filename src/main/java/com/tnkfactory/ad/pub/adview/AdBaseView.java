/*
 * Builds an ad view from an AdResponse and runs its display cycle. The constructor inflates an
 * AdLayout through AdViewFactory, fills it with the response's images, web view, video, rating and
 * text in applyAd, and hands the layout an AdViewHandler. The handler turns layout messages into
 * close, popup, policy-link and action calls. Visibility watchers registered on attach call
 * onVisibilityChanged, and the first in-screen report runs startDisplay once: it records the
 * impression, schedules timed actions and starts per-view looping animations. After that, a click
 * or popup is accepted only once clickDelayMillis has passed since display.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdLayout;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.ProgressView;
import com.tnkfactory.ad.pub.VideoView;
import com.tnkfactory.ad.pub.request.ActionHandler;
import com.tnkfactory.ad.pub.request.ClickReporter;
import com.tnkfactory.ad.pub.request.ImpressionTracker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public abstract class AdBaseView extends RelativeLayout {
    /**
     * Marker type with no methods; showPopupText casts any listener it receives to
     * BannerLayoutHolder.
     */
    public interface ViewListener {

    }

    /**
     * Set by applyAd from the response's animation type; either may be null, and startEntrance
     * then shows the view without an entrance animation.
     */
    public Animation
            enterAnimation = null,
            exitAnimation = null;

    public AdCallback callback = null;
    public AdResponse data = null;
    public Handler handler = null;

    /**
     * Set by applyAd when the response requires Wi-Fi for video, and cleared when a verify action
     * is handled.
     */
    public boolean suspended = false;

    /**
     * Time of the first display in milliseconds; 0 means not yet displayed, which makes
     * startDisplay send the impression and showPopupText ignore requests.
     */
    public long shownAt = 0L;
    public AdLayout contentView = null;

    public Map<String, Object> params = null;

    /**
     * False when the layout could not be built or after hideContent; AdViewHandler drops every
     * message while it is false.
     */
    public boolean active = false;

    public ViewListener listener = null;

    /**
     * Kept so they are registered only once per attach and can be removed again in
     * unregisterListeners.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    public ViewTreeObserver.OnScrollChangedListener scrollListener = null;

    public void onShown() {}

    /**
     * When createLayout returns null or throws, the constructor returns early with active false,
     * so applyAd never runs (data stays null) and no handler is created.
     */
    public AdBaseView(Context context, int width, int height, AdResponse data, boolean allocate) {
        super(context);

        try {
            contentView = AdViewFactory.createLayout(context, width, height, data.configJsonObject, data.layoutJsonObject, data.itemsArray, allocate, data.maxShowCount);
            if(contentView == null) {
                active = false;
                return;
            }
            active = true;
            addView(contentView);
        }catch (Exception e) {
            e.printStackTrace();
            active = false;
            return;
        }

        // Runs only after contentView exists, so applyAd passes its contentView check and fills
        // the layout.
        applyAd(data);
        handler = new AdViewHandler(this);
        contentView.setHandler(handler);
    }

    /**
     * Holds its view weakly so that pending messages do not keep a discarded ad view in memory.
     */
    public static class AdViewHandler extends Handler {
        public final WeakReference<AdBaseView> owner;

        public AdViewHandler(AdBaseView owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            AdBaseView baseView = owner.get();
            if (baseView != null && msg != null) {
                // Messages that arrive after hideContent or after a failed build are ignored.
                if (!baseView.active) {
                    return;
                }
                int code = msg.what;
                switch (code) {
                    case 0:
                        baseView.hideContent(AdListener.CLOSE_SIMPLE, true);
                        break;
                    // Code 1 shows the popup with the click action already stored in data; code 9
                    // below takes the text from msg.obj instead.
                    case 1:
                        int id = msg.arg1;
                        String text = baseView.data.clickAction;
                        baseView.showPopupText(id, text);
                        break;
                    case 2:
                        baseView.hideContent(AdListener.CLOSE_EXIT, true);
                        break;
                    // Opens the policy link only when the response has one.
                    case 8:
                        if(baseView.data.policyUrl != null) {
                            DeviceUtil.openUrl(baseView.getContext(), baseView.data.policyUrl, false);
                        }
                        break;
                    case 9:
                        text = (String) msg.obj;
                        id = msg.arg1;
                        baseView.showPopupText(id, text);
                        break;
                    default:
                        // remaining codes are actions offset by 100
                        int fid = code - 100;
                        ActionHandler handler = new ActionHandler(baseView.getContext(), baseView.data);
                        // For example, message 105 runs action 5 with no callback; only message
                        // 200 (action 100) gets a VerifyCallback and also lifts the Wi-Fi
                        // suspension.
                        if(fid == 100) {
                            handler.handleAction(fid, baseView.params, new VerifyCallback(baseView));
                            baseView.suspended = false;
                        }
                        else {
                            handler.handleAction(fid, baseView.params, null);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Stops every looping animation started by startDisplay and marks the view inactive, which
     * makes the handler ignore further messages.
     */
    public void hideContent(int closeType, boolean clear) {
        for (String id : contentView.viewAnimations.keySet()) {
            View view = contentView.getView(id);
            if (view != null) {
                view.clearAnimation();
            }
        }
        active = false;
    }

    public final void setTextById(String text, String id) {
        if(text == null) return;
        View view = contentView.getView(id);
        if(view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
        }
    }

    /**
     * Maps each image pair to the layout view with the same id: image views get the bitmap, other
     * views get it as a background. Returns true only when the image for one particular id was
     * present with a first bitmap.
     */
    public final boolean applyImages(AdResponse ad) {
        boolean success = false;

        for(String id: ad.images.keySet()) {
            ImagePair image = ad.images.get(id);
            if(image == null) continue;
            View view = contentView.getView(id);
            if(view instanceof ImageView) {
                if(image.firstImage != null) {
                    ImageView imageView = (ImageView) view;
                    // MATRIX acts as an "auto" marker: the scale type is chosen by comparing
                    // aspect ratios. With a 300x100 view (ratio 3.0), a 400x100 image (4.0) is
                    // cropped and a 200x100 image (2.0) is fitted. With a 100x200 view (ratio 0.5)
                    // the rule flips, so a square image (1.0) is fitted and a 25x100 image is
                    // cropped.
                    if(imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                        double imageRatio = image.firstImage.getWidth() / (double) image.firstImage.getHeight();
                        double viewRatio = imageView.getLayoutParams().width / (double)imageView.getLayoutParams().height;
                        if(viewRatio <= 1.0d) {
                            if(imageRatio > viewRatio) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }
                        else {
                            if(imageRatio > viewRatio) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        }
                    }
                    imageView.setImageBitmap(image.firstImage);
                    // For this one image, each non-empty group of side view names (left, right,
                    // top, bottom) is painted with a single color taken from the bitmap by
                    // getEdgeColor, with a different second argument for each group.
                    if(StringDecoder.decode("").equals(id)) {
                        List<String> views;
                        int color;
                        views = contentView.leftViewNames;
                        if(views != null && views.size() > 0) {
                            color = AdRequestParams.getEdgeColor(image.firstImage, 2, 1);
                            for(String vid: contentView.leftViewNames) {
                                contentView.setViewBackground(vid, color);
                            }
                        }

                        views = contentView.rightViewNames;
                        if(views != null && views.size() > 0) {
                            color = AdRequestParams.getEdgeColor(image.firstImage, 3, 1);
                            for(String vid: contentView.rightViewNames) {
                                contentView.setViewBackground(vid, color);
                            }
                        }

                        views = contentView.topViewNames;
                        if(views != null && views.size() > 0) {
                            color = AdRequestParams.getEdgeColor(image.firstImage, 0, 1);
                            for(String vid: contentView.topViewNames) {
                                contentView.setViewBackground(vid, color);
                            }
                        }

                        views = contentView.bottomViewNames;
                        if(views != null && views.size() > 0) {
                            color = AdRequestParams.getEdgeColor(image.firstImage, 1, 1);
                            for(String vid: contentView.bottomViewNames) {
                                contentView.setViewBackground(vid, color);
                            }
                        }
                    }
                }
            } else if(view != null) {
                // A null first bitmap clears the background, and a lone first bitmap becomes a
                // plain background.
                Resources resources = view.getContext().getResources();
                if(image.firstImage == null) {
                    view.setBackground(null);
                } else if(image.secondImage == null) {
                    BitmapDrawable normal = new BitmapDrawable(resources, image.firstImage);
                    view.setBackground(normal);
                } else {
                    // With a second bitmap, toggle buttons show it while checked and other views
                    // while pressed; the empty state set is added last because a StateListDrawable
                    // uses the first entry that matches.
                    if(view instanceof ToggleButton) {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        BitmapDrawable checked = new BitmapDrawable(resources, image.secondImage);
                        stateListDrawable.addState(new int[] { android.R.attr.state_checked }, checked);
                        stateListDrawable.addState(new int[] { }, new BitmapDrawable(resources, image.firstImage));
                        view.setBackground(stateListDrawable);
                    } else {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        BitmapDrawable pressed = new BitmapDrawable(resources, image.secondImage);
                        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
                        stateListDrawable.addState(new int[] { }, new BitmapDrawable(resources, image.firstImage));
                        view.setBackground(stateListDrawable);
                    }
                }
            }

            // This sets the return value, so other ids can never make it true.
            if(id.equals(StringDecoder.decode("")) && image.firstImage != null) {
                success = true;
            }
        }
        return success;
    }

    /**
     * Stores the response and picks the animations before checking contentView, so a view without
     * a layout still gets data and animations but returns false. Returns true when any image, web
     * view or video was applied; ratings and text do not change the result.
     */
    public final boolean applyAd(AdResponse data) {
        boolean changed = false;
        this.data = data;

        int animation = data.animationType;

        // Type 0 means "pick one": millis % 9 + 1 gives 1 to 9, e.g. a time ending in ...1234
        // gives 1234 % 9 = 1, so type 2 (fade in). Type 1 and unknown types leave no entrance
        // animation.
        if(animation == 0) {
            animation = (int) (System.currentTimeMillis() % 9) + 1;
        }
        Animation[] result = new Animation[2];
        switch (animation) {
            case 2://fade in
                result[0] = new AlphaAnimation(0.0f, 1.0f);
                result[0].setDuration(200);
                break;
            case 3:
                result[0] = AnimationFactory.slideInFromRight();
                break;
            case 4:
                result[0] = AnimationFactory.riseUp();
                break;
            case 5:
                result[0] = AnimationFactory.slideInFromTopLeft();
                break;
            case 6:
                result[0] = AnimationFactory.freeFall();
                break;
            case 7:
                RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                animationSet.setDuration(500);
                result[0] = animationSet;
                break;
            case 8:
                scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation alphaAnimator = new AlphaAnimation(0.0f, 1.0f);
                animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimator);
                animationSet.setDuration(300);
                result[0] = animationSet;
                break;
            case 9:
                scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                alphaAnimator = new AlphaAnimation(0.0f, 1.0f);
                animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimator);
                animationSet.setDuration(300);
                result[0] = animationSet;
                break;
            default:
                result[0] = null;
                break;
        }
        // The exit animation is built from the same resolved type, so the random choice applies to
        // both.
        result[1] = AnimationFactory.createExitAnimation(animation);

        enterAnimation = result[0];
        exitAnimation = result[1];

        if(contentView == null) return false;

        boolean success = applyImages(data);
        changed |= success;

        // Only ad modes 4 and 5 pick a container; any other mode logs and leaves view null, so the
        // web view is not attached.
        if(data.adWebView != null) {
            int type = data.adMode;
            View view = null;
            switch (type) {
                case 4:
                    view = contentView.getView(StringDecoder.decode(""));
                    break;
                case 5:
                    view = contentView.getView(StringDecoder.decode(""));
                    break;
                default:
                    Logger.e("");
                    break;
            }
            if(view instanceof ViewGroup) {
                FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                data.adWebView.setLayoutParams(lparams);
                ((ViewGroup) view).addView(data.adWebView);
                changed = true;
                // View types of 3 and up load the response HTML against the server base URL; lower
                // types are only attached.
                if(data.viewType >= 3) {
                    data.adWebView.loadDataWithBaseURL(data.serverBaseUrl, data.html, "", "", null);
                }
            }
        }

        // The video auto-starts only when the response reports Wi-Fi, and a force-Wifi flag
        // suspends both this view and the video view.
        if(data.downloadUrl != null) {
            View view = contentView.getView(StringDecoder.decode("c77c179fed549e"));
            VideoView videoView = null;
            if(view instanceof VideoView) {
                videoView = (VideoView) view;
            }
            if(videoView != null) {
                videoView.setAutoStart(data.wifiConnected == 1);
                videoView.setMediaPath(data.downloadUrl);
                if(data.forceWifi == 1) {
                    suspended = true;
                    videoView.suspended = true;
                }
                if(data.muteOnStart == 1) videoView.setMuteOnStart(true);
                changed = true;
            }
        }

        // The YouTube id is applied only if the layout has a ProgressView under the expected id.
        if(data.youtubeId != null) {
            View view = contentView.getView(StringDecoder.decode(""));
            if (view instanceof ProgressView) {
                ProgressView progressView = (ProgressView) view;
                progressView.setAutoStart(data.wifiConnected == 1);
                progressView.setYoutubeId(data.youtubeId);
                changed = true;
            }
        }

        // A rating of 0 or below leaves both rating slots untouched; each slot accepts either a
        // RatingView or a TextView.
        if(data.rating > 0) {
            View view = contentView.getView(StringDecoder.decode(""));
            if(view instanceof RatingView) {
                RatingView ratingView = (RatingView) view;
                ratingView.setRating(data.rating);
            } else if(view instanceof TextView) {
                ((TextView) view).setText(String.valueOf(data.rating));
            }

            view = contentView.getView(StringDecoder.decode(""));
            if(view instanceof TextView) {
                ((TextView) view).setText(String.valueOf(data.rating));
            } else if(view instanceof RatingView) {
                ((RatingView) view).setRating(data.rating);
            }
        }

        // setTextById skips null values and ids that are missing or not TextViews.
        setTextById(data.title, StringDecoder.decode(""));
        setTextById(data.title, StringDecoder.decode(""));
        setTextById(data.descriptionText, StringDecoder.decode(""));
        setTextById(data.backgroundUrl, StringDecoder.decode(""));
        setTextById(data.advertiserName, StringDecoder.decode(""));
        setTextById(data.advertiserName, StringDecoder.decode(""));
        return changed;
    }

    /**
     * The impression and shownAt are recorded only on the first call, while timed actions, looping
     * animations and onDisplayed run on every call.
     */
    public static void startDisplay(AdBaseView baseView) {
        if(baseView.shownAt == 0L) {
            baseView.shownAt = System.currentTimeMillis();
            ImpressionTracker loader = new ImpressionTracker(baseView.getContext(), baseView.data);
            // Plain ads send the impression at once. With HTML and a web view of type above 3,
            // sending waits for the page to finish loading through PageLoadListener; type 3 and
            // below, or no web view, send at once.
            if(DeviceUtil.isEmpty(baseView.data.html)) {
                loader.send();
            }
            else {
                AdWebView webView = baseView.data.adWebView;
                if(webView != null) {
                    int vtype = baseView.data.viewType;
                    if(vtype >= 3 && vtype != 3) {
                        webView.setPageListener(new PageLoadListener(baseView, loader));
                    }
                    else {
                        loader.send();
                    }
                }
                else {
                    loader.send();
                }
            }
        }

        // Each timed action is posted on the layout with its own delay, counted from the moment of
        // display.
        AdLayout layout = baseView.contentView;
        for (TimedAction action : layout.actionItems) {
            layout.postDelayed(new DelayedActionTask(layout, action), action.delay);
        }
        // Hidden views are skipped, and names other than shrink, blink and shake start nothing;
        // hideContent later clears these animations.
        for (String id : baseView.contentView.viewAnimations.keySet()) {
            View view = baseView.contentView.getView(id);
            if (view == null) continue;
            if (view.getVisibility() != View.VISIBLE) continue;
            String doption = baseView.contentView.viewAnimations.get(id);
            Animation animation = null;
            if(doption != null) {
                doption = doption.trim();
                // shrink pulses between full and half size each second; blink fades out every 500
                // ms after a 2 s offset; shake moves 10 px side to side with seven cycles per 700
                // ms, also after 2 s.
                switch (doption) {
                    case "shrink":
                        animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(1000);//animation time
                        animation.setRepeatCount(-1);//repeat animation (number of times)
                        animation.setRepeatMode(Animation.REVERSE);//animation will start from end point once ended.
                        Interpolator accelerateInterpolator = new AccelerateInterpolator(4);
                        animation.setInterpolator(accelerateInterpolator);
                        break;
                    case "blink":
                        animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(500);//animation time
                        animation.setRepeatCount(Animation.INFINITE);//repeat animation (number of times)
                        animation.setFillAfter(true);
                        animation.setStartOffset(2000);
                        Interpolator acce = new AccelerateInterpolator(2);
                        animation.setInterpolator(acce);
                        break;
                    case "shake":
                        animation = new TranslateAnimation(0, 10, 0, 0);
                        animation.setDuration(700);
                        animation.setRepeatCount(Animation.INFINITE);//repeat animation (number of times)
                        animation.setRepeatMode(Animation.REVERSE);//animation will start from end point once ended.
                        Interpolator cycle = new CycleInterpolator(7);
                        animation.setInterpolator(cycle);
                        animation.setFillAfter(true);
                        animation.setStartOffset(2000);
                        break;
                }
            }
            if(animation != null) view.startAnimation(animation);
        }
        // Reported on every call, after the layout animations have started.
        if(baseView.callback != null) {
            baseView.callback.onDisplayed();
        }
    }

    /** The display starts the first time the view is reported in screen. */
    public static void onVisibilityChanged(AdBaseView view, boolean inScreen) {
        if (inScreen && view.shownAt == 0L) {
            startDisplay(view);
        }
    }

    /**
     * Opens the click URL built from the response, the click id and params, reports any extra
     * click URLs, then notifies the callback.
     */
    public final void onAdClicked(int id) {
        String clickUrl = DeviceUtil.buildClickUrl(data.description, data.clickAction, data.packageName, id, params);
        DeviceUtil.openUrl(getContext(), clickUrl, true);

        if(data.clickUrls != null) {
            ClickReporter tracker = new ClickReporter(data.clickUrls);
            tracker.start();
        }

        if(callback != null) callback.onClicked();
    }

    /**
     * Entry point for handler codes 1 and 9: either shows a popup label that performs the click
     * when tapped, or clicks directly when no listener is set.
     */
    public final void showPopupText(final int id, String text) {
        if(text == null) {
            Logger.e("");
            return;
        }

        // The text is stored before the timing checks, so an early request still replaces the
        // click action that a later code 1 message uses.
        data.clickAction = text;

        // Ignored before display and within clickDelayMillis of it: with shownAt 1000, a delay of
        // 1500 and now 2000, 1000 < 1500, so nothing happens.
        if(shownAt == 0L) return;

        if(System.currentTimeMillis() - shownAt < data.clickDelayMillis) return;

        if(listener != null) {
            TextView view = new TextView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClicked(id);
                }
            });
            // The label sits in a new full-height bar aligned right, padded 7 dp (14 px at density
            // 2), one line wide at most 7 ems, scrolling as a marquee.
            BannerLayoutHolder holder = (BannerLayoutHolder) listener;
            AdHost owner = holder.owner;
            Context context = view.getContext();
            RelativeLayout layout = new RelativeLayout(context);
            layout.setBackgroundColor(Color.parseColor(""));
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lparams.addRule(RelativeLayout.CENTER_VERTICAL);
            lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(lparams);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics());
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER);
            view.setMaxEms(7);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setTextColor(AdRequestParams.parseColor("", ""));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            view.setText(AdStrings.getInstance().popupText);
            GradientDrawable background = new GradientDrawable();
            background.setColor(AdRequestParams.parseColor("", ""));
            view.setBackground(background);
            view.setVisibility(View.INVISIBLE);
            layout.addView(view);
            if(view.getVisibility() != View.VISIBLE) {
                Animation animation = AnimationFactory.popupAnimation("");
                animation.setAnimationListener(new MarqueeAnimationListener(owner, view));
                view.setAnimation(animation);
                view.setVisibility(View.VISIBLE);
                layout.setOnClickListener(null);
            }
            // The bar is added to the container of the holder's owner using the holder's layout
            // params, so it appears outside this ad view.
            holder.owner.container.addView(layout, holder.layoutParams);
        } else {
            onAdClicked(id);
        }
    }

    /**
     * Makes the view focusable and then, after the entrance animation or at once, requests focus
     * (except for ad type 4) and calls onShown.
     */
    public void startEntrance() {
        setFocusableInTouchMode(true);
        setFocusable(true);

        // The runnable is delayed by the animation's duration so focus and onShown follow its end.
        if(enterAnimation != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(data.adType != 4) {
                        requestFocus();
                    }
                    onShown();
                }
            }, enterAnimation.getDuration());
            startAnimation(enterAnimation);
        } else {
            if(data.adType != 4) {
                requestFocus();
            }
            onShown();
        }
    }

    /**
     * Registers the visibility watchers once per attach; the null checks stop duplicate
     * registration if the call repeats.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(layoutListener == null) {
            layoutListener = new VisibilityLayoutWatcher(this);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        if(scrollListener == null) {
            scrollListener = new VisibilityScrollWatcher(this);
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    /**
     * Clearing the fields after removal lets the next attach register fresh watchers.
     */
    public final void unregisterListeners() {
        if(layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if(scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            scrollListener = null;
        }
    }
}
