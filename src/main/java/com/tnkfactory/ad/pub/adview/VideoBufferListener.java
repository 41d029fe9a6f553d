/*
 * Receives buffering updates from a MediaPlayer on behalf of a PopupAnimator and takes no action
 * on any of them.
 */
package com.tnkfactory.ad.pub.adview;

import android.media.MediaPlayer;

import com.tnkfactory.ad.pub.PopupAnimator;

public class VideoBufferListener implements MediaPlayer.OnBufferingUpdateListener {
    public final PopupAnimator host;

    public VideoBufferListener(PopupAnimator host) {
        this.host = host;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // buffering progress is ignored
    }
}
