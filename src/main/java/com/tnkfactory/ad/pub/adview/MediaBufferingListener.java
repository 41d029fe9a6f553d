/*
 * Buffering-progress listener tied to a PopupAnimator. onBufferingUpdate ignores the player and
 * the percent and only checks the owner.
 */
package com.tnkfactory.ad.pub.adview;

import android.media.MediaPlayer;

import java.util.Objects;

import com.tnkfactory.ad.pub.PopupAnimator;

public class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener{

	public final PopupAnimator owner;
	public MediaBufferingListener(PopupAnimator owner) {
		this.owner = owner;
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Throws NullPointerException on each update if the listener was built with a null owner.
		Objects.requireNonNull(this.owner);
	}

}
