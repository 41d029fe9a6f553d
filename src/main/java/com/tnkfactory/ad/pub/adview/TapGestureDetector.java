/*
 * Gesture detector whose listener forwards single taps to AdWebView.onTap at most once per 1.5
 * seconds. Detector and listener share lastTapTime: consumeDoubleTap reports whether the last
 * accepted tap came within 500 ms, then zeroes the timestamp so the next single tap passes the
 * lock.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureDetector extends GestureDetector {

    public TapGestureListener gestureListener;

    public interface TapListener {
    }

    public static class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * When set, this must be a TapCallback, because onSingleTapUp casts it to reach its
         * target.
         */
        public TapListener tapListener = null;
        public long lastTapTime = 0;

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch keeps the tap timestamp, so the lock below spans taps.
            return false;
        }

        /** 중복 클릭 방지를 위해 TapListener 감지를 1.5초 잠갔다가 푼다. */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            long now = System.currentTimeMillis();
            // Example: a tap at 10000 ms after one accepted at 9000 gives 1000, not above 1500, so
            // it is ignored and the timestamp stays put; a tap at 10600 gives 1600 and is
            // accepted. The timestamp moves even with no tapListener set.
            if( now - lastTapTime > 1500L ) {
                lastTapTime = now;
                if( tapListener != null ) {
                    AdWebView.onTap( ((TapCallback) tapListener).target );
                }
            }
            return false;
        }
    }

    public TapGestureDetector(Context context) {
        this(context, new TapGestureListener());
    }

    public TapGestureDetector(Context context, TapGestureListener listener) {
        super(context, listener);
        gestureListener = listener;
    }

    public boolean consumeDoubleTap() {
        long now = System.currentTimeMillis();
        boolean doubleTap = now - gestureListener.lastTapTime < 500;
        gestureListener.lastTapTime = 0;
        return doubleTap;
    }

}
