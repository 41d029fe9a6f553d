/*
 * On every global layout pass, checks whether the owning AdBaseView is on screen and passes the
 * result, true or false, to AdBaseView.onVisibilityChanged, without unregistering itself.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.ViewTreeObserver;

import com.tnkfactory.ad.pub.adview.AdBaseView;

public class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	public final AdBaseView owner;
	public LayoutWatcher(AdBaseView view) {
		this.owner = view;		
	}
	
	@Override
	public void onGlobalLayout() {
		boolean inScreen = AdRequestParams.isInScreen( this.owner, true);
		AdBaseView.onVisibilityChanged(this.owner, inScreen);
	}

}
