package com.tnkfactory.ad.pub;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/** The video's controls: they fade in again on restart(); VideoView hides them. */
public class PopupAnimator extends LinearLayout {

    public PopupAnimator(Context context) {
        super(context);
    }

    public void restart() {
        setVisibility(VISIBLE);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        startAnimation(fadeIn);
    }
}
