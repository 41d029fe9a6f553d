/*
 * When an animation on the text view ends, clears that animation and selects the view. Selecting a
 * TextView lets its marquee scrolling run, if the view uses marquee ellipsizing.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.animation.Animation;
import android.widget.TextView;

public class MarqueeAnimationListener implements Animation.AnimationListener {
    public final TextView textView;

    public MarqueeAnimationListener(AdHost owner, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.clearAnimation();
        textView.setSelected(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
