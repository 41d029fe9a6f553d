/*
 * On every scroll change in the view tree, checks whether the owning AdBaseView is on screen and
 * passes that flag to AdBaseView.onVisibilityChanged, staying registered for later scrolls.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.ViewTreeObserver;

import com.tnkfactory.ad.pub.adview.AdBaseView;

public class ScrollWatcher implements ViewTreeObserver.OnScrollChangedListener {

	public final AdBaseView owner;
	public ScrollWatcher(AdBaseView view) {
		this.owner = view;		
	}
	
	@Override
	public void onScrollChanged() {
		boolean inScreen = AdRequestParams.isInScreen(this.owner, true);
		AdBaseView.onVisibilityChanged(this.owner, inScreen);
	}

}
