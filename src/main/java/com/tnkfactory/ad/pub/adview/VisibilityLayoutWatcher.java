package com.tnkfactory.ad.pub.adview;

import android.view.ViewTreeObserver;

/**
 * Reacts only once the view is in screen. Listeners are unregistered before startDisplay runs.
 */
public class VisibilityLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	public final AdContentView owner;

	public VisibilityLayoutWatcher(AdContentView adContentView) {
		this.owner = adContentView;
	}

	@Override
	public void onGlobalLayout() {
		if( AdRequestParams.isInScreen( this.owner, true) ) {
			this.owner.unregisterListeners();
			AdContentView.startDisplay( this.owner );
		}
	}

}
