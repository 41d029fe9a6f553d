/*
 * Builds the ad views' entrance, exit, show and hide animations as static factories, and each call
 * returns a new Animation. Every slide goes through move with RELATIVE_TO_SELF, so 1f is one full
 * width or height of the animated view. createExitAnimation maps an entrance code to its way out.
 * showAnimation and popupAnimation map a side name to a slide in, and the hide methods slide out
 * toward the same sides.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/** The ad views' animations; moves are in fractions of the view's own size. */
public class AnimationFactory {

    private static Animation move(float fromX, float toX, float fromY, float toY, long duration) {
        // Example: fromX 1f on a view 200 px wide starts the view 200 px to the right of its
        // place.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(duration);
        return a;
    }

    public static Animation slideInFromRight() {
        return move(1f, 0f, 0f, 0f, 300);
    }

    public static Animation riseUp() {
        Animation a = move(0f, 0f, 1f, 0f, 300);
        a.setInterpolator(new DecelerateInterpolator());
        return a;
    }

    public static Animation slideInFromTopLeft() {
        // Both offsets are -1, so the view comes in diagonally from one size up and to the left.
        return move(-1f, 0f, -1f, 0f, 300);
    }

    public static Animation freeFall() {
        // Starts one height above its place and bounces at the end, over 500 ms instead of the
        // usual 300.
        Animation a = move(0f, 0f, -1f, 0f, 500);
        a.setInterpolator(new BounceInterpolator());
        return a;
    }

    /** The way out that goes with entrance code 2..9; null (close at once) for the others. */
    public static Animation createExitAnimation(int code) {
        // Several codes share one exit: 4 and 6 both drop with acceleration, and 7, 8 and 9 all
        // shrink and fade.
        switch (code) {
            case 2:
                Animation fade = new AlphaAnimation(1f, 0f);
                fade.setDuration(200);
                return fade;
            case 3:
                return move(0f, 1f, 0f, 0f, 300);
            case 4:
            case 6:
                Animation drop = move(0f, 0f, 0f, 1f, 300);
                drop.setInterpolator(new AccelerateInterpolator());
                return drop;
            case 5:
                // Leaves diagonally up and to the left, the reverse of slideInFromTopLeft.
                return move(0f, -1f, 0f, -1f, 300);
            case 7:
            case 8:
            case 9:
                // false lets each child keep its own interpolator, and setDuration on the set
                // gives both children 300 ms.
                AnimationSet set = new AnimationSet(false);
                // The pivot at 0.5 of the view's own size makes it shrink toward its center.
                set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                set.addAnimation(new AlphaAnimation(1f, 0f));
                set.setDuration(300);
                return set;
            default:
                return null;
        }
    }

    /** The banner's pop-up text coming in from the given side (top, left, bottom; right otherwise). */
    public static Animation popupAnimation(String side) {
        Animation a = showAnimation(side);
        // Any side that showAnimation rejects gets the slide from the right, for example null or
        // "middle".
        return a != null ? a : slideInFromRight();
    }

    /** A hidden view coming back from the side it left by; null for no animation. */
    public static Animation showAnimation(String side) {
        if (side == null) return null;
        // trim lets " top " match, but the match is case-sensitive, so "Top" gives null.
        switch (side.trim()) {
            case "top":
                return move(0f, 0f, -1f, 0f, 300);
            case "left":
                return move(-1f, 0f, 0f, 0f, 300);
            case "right":
                return move(1f, 0f, 0f, 0f, 300);
            case "bottom":
                return move(0f, 0f, 1f, 0f, 300);
            default:
                return null;
        }
    }

    public static Animation hideTopAnimation() {
        return move(0f, 0f, 0f, -1f, 300);
    }

    public static Animation hideLeftAnimation() {
        return move(0f, -1f, 0f, 0f, 300);
    }

    public static Animation hideRightAnimation() {
        return move(0f, 1f, 0f, 0f, 300);
    }

    public static Animation hideBottomAnimation() {
        return move(0f, 0f, 0f, 1f, 300);
    }
}
