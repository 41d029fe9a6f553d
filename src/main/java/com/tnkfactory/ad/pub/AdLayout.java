/*
 * Wraps one content view in a RelativeLayout and wires its interactive parts. Each view in the
 * given sets that resolves inside this layout gets a click, toggle, gesture, secondary,
 * video-action or handler listener, and moving view names are sorted by side. Views are looked up
 * by name through viewIds. toggleView shows, hides or starts playback for them, with animations
 * chosen from viewAnimations. Events leave through the handler as messages: what 1 carries the
 * view's tag number for clicks, and progress plus 100 carries playback progress. dispatchClick and
 * the progress listeners send nothing while the handler is still null.
 */
package com.tnkfactory.ad.pub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.pub.adview.AdClickListener;
import com.tnkfactory.ad.pub.adview.AdWebView;
import com.tnkfactory.ad.pub.adview.AdRequestParams;
import com.tnkfactory.ad.pub.adview.AnimationFactory;
import com.tnkfactory.ad.pub.adview.ContentClickListener;
import com.tnkfactory.ad.pub.adview.HandlerClickListener;
import com.tnkfactory.ad.pub.adview.SecondaryClickListener;
import com.tnkfactory.ad.pub.adview.StringDecoder;
import com.tnkfactory.ad.pub.adview.TimedAction;
import com.tnkfactory.ad.pub.adview.ToggleClickListener;
import com.tnkfactory.ad.pub.mraid.MraidView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("ViewConstructor")
public class AdLayout extends RelativeLayout {
    /**
     * Stays null until setHandler is called, which also passes it to embedded AdWebView and
     * MraidView descendants.
     */
    public Handler handler;
    /**
     * Maps view names to resource ids inside the content view; getView reads it, so it must be
     * non-null before any lookup.
     */
    public Map<String, Integer> viewIds;
    public Map<String, String> viewAnimations;
    public Set<TimedAction> actionItems;
    /**
     * The four side lists stay null unless setupViews receives at least one moving view name.
     */
    public List<String> leftViewNames = null;
    public List<String> rightViewNames = null;
    public List<String> topViewNames = null;
    public List<String> bottomViewNames = null;

    /**
     * Special-purpose touch gesture listener
     */
    public class TouchGestureListener implements View.OnTouchListener {
        public GestureDetector gestureDetector;

        /**
         * A clickable view consumes the down event, so the rest of the gesture keeps arriving at
         * this listener and single taps can be detected.
         */
        public TouchGestureListener(final View trigger) {
            if (!trigger.isClickable()) {
                trigger.setClickable(true);
            }

            gestureDetector = new GestureDetector(trigger.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A single tap reports the trigger view itself, so that view's tag becomes the
                    // message argument.
                    dispatchClick(AdLayout.this, trigger);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Sends a click message carrying the view's numeric tag to the handler.
     * @param view
     */
    public static void dispatchClick(AdLayout layout, View view) {
        // Stays 0 when the view is null or its tag is null or not a decimal integer, because
        // parseInt throws and the exception is ignored.
        int aid = 0;
        if (view != null) {
            String idStr = (String) view.getTag();
            try { aid = Integer.parseInt(idStr); } catch (Exception e) { }
        }

        if (layout.handler != null) {
            // Sends what 1 with the parsed id as arg1 and 0 as arg2; for example, a tag of "7"
            // produces arg1 7.
            Message msg = layout.handler.obtainMessage(1, aid, 0);
            layout.handler.sendMessage(msg);
        }
    }

    /**
     * Common method for all visibility change by view-tag
     * @param view
     */
    public static void toggleByTag(AdLayout layout, View view) {
        // The tag holds the name of another view to toggle, not an id; a null tag does nothing.
        String target = (String) view.getTag();
        if (target != null)
            layout.toggleView(target);
    }

    /**
     * 주어진 이름을 가진 뷰를 반환한다.
     * @param viewName
     */
    public View getView(String viewName) {
        View view = null;
        // Returns null when the name is not mapped or when the id is not found within this
        // layout's hierarchy.
        Integer viewid = viewIds.get(viewName);
        if (viewid != null)
            view = findViewById(viewid);
        return view;
    }

    /**
     * Set message handler for AdLayout and related objects
     * @param messageHandler
     */
    public void setHandler(Handler messageHandler) {
        // Only AdWebView and MraidView descendants present now get the handler. Views added
        // later must be given it separately.
        handler = messageHandler;
        ArrayList<AdWebView> webViews = (ArrayList<AdWebView>) (ArrayList) AdRequestParams.findViewsOfType(this, AdWebView.class);
        for (AdWebView webView : webViews) {
            webView.setHandler(handler);
        }

        ArrayList<MraidView> mraidViews = (ArrayList<MraidView>) (ArrayList) AdRequestParams.findViewsOfType(this, MraidView.class);
        for (MraidView mv : mraidViews) {
            mv.setHandler(handler);
        }
    }

    public AdLayout(Context context, View contentView
            , Set<View> clickViews, Set<View> toggleActivators, Set<View> gestureViews, Set<View> actionViews
            , Set<View> triggerViews, Set<TimedAction> timedActions, Map<String, String> viewAnims
            , Map<String, Integer> viewIds, Map<String, String> movingViewNames, int controlMode) {
        // All wiring happens in setupViews, which is final so no subclass can override a method
        // that runs during construction.
        super(context);
        setupViews(contentView, clickViews, toggleActivators, gestureViews, actionViews, triggerViews,
                timedActions, viewAnims, viewIds, movingViewNames, controlMode);
    }

    public final void setupViews(View contentView
            , Set<View> clickViews, Set<View> toggleActivators, Set<View> gestureViews, Set<View> actionViews
            , Set<View> triggerViews, Set<TimedAction> timedActions, Map<String, String> viewAnims
            , Map<String, Integer> viewIds, Map<String, String> movingViewNames, int controlMode) {
        // The maps and set are kept by reference, so later changes the caller makes to them show
        // up in getView and toggleView.
        this.viewIds = viewIds;
        this.viewAnimations = viewAnims;
        this.actionItems = timedActions;
        // The content view must be added before the loops below, because each loop attaches a
        // listener only to views whose id can be found in this layout.
        addView(contentView);

        for (View view : clickViews) {
            if (findViewById(view.getId()) != null) {
                view.setOnClickListener(new ContentClickListener(this));
            }
        }

        for (View view : toggleActivators) {
            if (findViewById(view.getId()) != null) {
                view.setOnClickListener(new ToggleClickListener(this));
            }
        }

        for (View view : gestureViews) {
            if (findViewById(view.getId()) != null) {
                // Control mode 0 uses plain clicks; any other value uses TouchGestureListener,
                // which dispatches a click on single tap up.
                if (controlMode == 0)
                    view.setOnClickListener(new AdClickListener(this));
                else
                    view.setOnTouchListener(new TouchGestureListener(view));
            }
        }

        for (View view : actionViews) {
            if (findViewById(view.getId()) != null) {
                // A video view reports actions through a VideoActionListener that holds this
                // layout, which toggleView later reads back; other action views get a secondary
                // click listener.
                if (view instanceof VideoView) {
                    VideoView videoView = (VideoView) view;
                    videoView.setVideoActionListener(new VideoActionListener(this));
                } else {
                    view.setOnClickListener(new SecondaryClickListener(this));
                }
            }
        }

        for (View view : triggerViews) {
            if (findViewById(view.getId()) != null) {
                view.setOnClickListener(new HandlerClickListener(this));
            }
        }

        // Only the first character of each position is checked, and case matters: "left" goes to
        // the left list and "bottom" to the bottom list, while "Left", an empty value or null is
        // skipped.
        if (movingViewNames.size() > 0) {
            leftViewNames = new ArrayList<>();
            rightViewNames = new ArrayList<>();
            topViewNames = new ArrayList<>();
            bottomViewNames = new ArrayList<>();

            for (String viewName : movingViewNames.keySet()) {
                String position = movingViewNames.get(viewName);
                if (position == null || position.length() == 0) {
                    continue;
                }

                if (position.startsWith("l")) {
                    leftViewNames.add(viewName);
                    continue;
                }

                if (position.startsWith("r")) {
                    rightViewNames.add(viewName);
                    continue;
                }

                if (position.startsWith("t")) {
                    topViewNames.add(viewName);
                    continue;
                }

                if (position.startsWith("b")) {
                    bottomViewNames.add(viewName);
                }
            }
        }

        // Playback progress from this named view is forwarded only when the name maps to a
        // VideoView.
        View view = getView(StringDecoder.decode("c77c179fed549e"));
        if (view instanceof VideoView) {
            ((VideoView) view).setVideoProgressListener(new VideoView.VideoProgressListener() {
                public void onProgress(int progress) {
                    if (handler != null) {
                        // Progress is offset by 100, so progress 25 arrives as what 125, which
                        // never collides with the what 1 used for clicks when progress is
                        // non-negative.
                        handler.sendEmptyMessage(progress + 100);
                    }
                }
            });
        }

        View progressView = getView(StringDecoder.decode("c77c1899fc458469f6"));
        // Uses the same forwarding and offset for a separate progress view, so both sources share
        // one message range.
        if (progressView instanceof ProgressView) {
            ((ProgressView)progressView).setVideoProgressListener(new ProgressView.ProgressListener() {
                public void onProgress(int progress) {
                    if (handler != null) {
                        handler.sendEmptyMessage(progress + 100);
                    }
                }
            });
        }
    }

    public final void setViewBackground(String viewName, int color) {
        View v = getView(viewName);
        if (v != null) {
            v.setBackgroundColor(color);
        }
    }

    public final void toggleView(String viewName) {
        View view = getView(viewName);
        if (view == null) {
            return;
        }

        // A video view is never shown or hidden here: with a player it starts playback, and
        // without one the call does nothing.
        if (view instanceof VideoView) {
            VideoView videoView = (VideoView) view;
            if (videoView.player != null) {
                // When play counts as an action, the view named by the video's own tag is toggled
                // through the layout held by the video's listener.
                if (videoView.actionListener != null && videoView.actionOnPlay == true) {
                    VideoActionListener vl = (VideoActionListener) videoView.actionListener;
                    toggleByTag(vl.layout, videoView);
                }

                videoView.playStarted = true;
                videoView.playRequested = true;
                videoView.player.play();

                // The play toggle is checked to match the started playback, and the controls are
                // scheduled to hide after a delay value of 700.
                if (videoView.playToggle != null) {
                    videoView.playToggle.setChecked(true);
                    videoView.hideControlsDelayed(700L);
                }
                return;
            }
            return;
        }
        Animation animation = null;
        // Only INVISIBLE and VISIBLE views are switched; a GONE view keeps its state and gets no
        // animation.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            animation = AnimationFactory.showAnimation(viewAnimations.get(viewName));
        } else if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            String animationStyle = viewAnimations.get(viewName);
            if (animationStyle != null) {
                // Hiding trims the style first, so " left " still matches; any style other than
                // top, left, right or bottom leaves the animation null.
                animationStyle = animationStyle.trim();
                switch (animationStyle) {
                    case "top":
                        animation = AnimationFactory.hideTopAnimation();
                        break;
                    case "left":
                        animation = AnimationFactory.hideLeftAnimation();
                        break;
                    case "right":
                        animation = AnimationFactory.hideRightAnimation();
                        break;
                    case "bottom":
                        animation = AnimationFactory.hideBottomAnimation();
                        break;
                }
            }
        }

        if (animation == null) {
            return;
        }

        view.startAnimation(animation);
    }
}
