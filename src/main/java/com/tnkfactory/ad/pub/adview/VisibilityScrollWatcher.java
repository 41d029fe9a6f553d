/*
 * Does nothing on scroll changes while the owning AdBaseView is off screen. Once a scroll brings
 * it on screen, it unregisters the owner's listeners and then calls AdBaseView.startDisplay.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.ViewTreeObserver;

public class VisibilityScrollWatcher implements ViewTreeObserver.OnScrollChangedListener {

	public final AdBaseView owner;
	public VisibilityScrollWatcher(AdBaseView adContentView) {
		this.owner = adContentView;
	}

	@Override
	public void onScrollChanged() {
		if( AdRequestParams.isInScreen( this.owner, true) ) {
			this.owner.unregisterListeners();
			AdBaseView.startDisplay( this.owner );
		}
	}

}
