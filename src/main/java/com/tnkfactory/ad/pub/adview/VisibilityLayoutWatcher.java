/*
 * Does nothing on layout passes while the owning AdBaseView is off screen. On the first pass where
 * it is on screen, it unregisters the owner's listeners and then calls AdBaseView.startDisplay.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.ViewTreeObserver;

public class VisibilityLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	public final AdBaseView owner;

	public VisibilityLayoutWatcher(AdBaseView adContentView) {
		this.owner = adContentView;
	}

	@Override
	public void onGlobalLayout() {
		if( AdRequestParams.isInScreen( this.owner, true) ) {
			this.owner.unregisterListeners();
			AdBaseView.startDisplay( this.owner );
		}
	}

}
