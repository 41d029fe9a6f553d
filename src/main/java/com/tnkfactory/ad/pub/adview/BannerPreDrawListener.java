/*
 * Runs once, just before the banner view's next draw, to start the host's handler thread work. It
 * first unregisters itself, then either tells the thread to start after 300 ms or sends message 0
 * to a handler on the thread's looper, creating that handler with the thread as its callback on
 * first use. Any exception is logged rather than thrown.
 */
package com.tnkfactory.ad.pub.adview;

import android.os.Handler;
import android.view.ViewTreeObserver;

import com.tnkfactory.ad.Logger;

public class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AdHost owner;
    public final boolean delayed;

    public BannerPreDrawListener(AdHost owner, boolean delayed) {
        this.owner = owner;
        this.delayed = delayed;
    }

    @Override
    public boolean onPreDraw() {
        try {
            owner.adView.getViewTreeObserver().removeOnPreDrawListener(owner.preDrawListener);
            owner.preDrawListener = null;
            AdHost.BannerHandlerThread thread = owner.handlerThread;
            if(thread != null) {
                if(delayed) {
                    thread.startAfter(300L);
                } else {
                    if(thread.handler == null) {
                        thread.handler = new Handler(thread.getLooper(), thread);
                    }
                    thread.handler.sendEmptyMessage(0);
                }
            }

        } catch (Exception e) {
            String s = "e4790f98ec43d163f26c24413bfc3bf08edf100d364ad18c1417b86c5ff6a935305ccf59a28323f65f328c4abb";
            // Mode 3 selects a different decoded message for the log.
            if(owner.mode == 3) {
                s = "e4790f98ec43d163f26c24413bfc3bf08edf100d2b57d18c1419";
            }
            Logger.e(StringDecoder.decode(s));
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
