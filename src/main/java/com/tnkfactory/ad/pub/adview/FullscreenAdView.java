/*
 * Builds a full-screen AdBaseView sized from the response's viewWidth and viewHeight, and starts
 * its entrance only when adType is 4.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;

import com.tnkfactory.ad.pub.AdResponse;

public class FullscreenAdView extends AdBaseView {

	public FullscreenAdView(Context context, AdResponse response) {
		super(context, response.viewWidth, response.viewHeight, response, false);
	}

	public static FullscreenAdView create(Context context, AdResponse response) {
		try {
			System.currentTimeMillis();
			FullscreenAdView adView = new FullscreenAdView(context, response);
			if (response.adType == 4) {
				adView.startEntrance();
				return adView;
			} else {
				return adView;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Left empty, so hiding content does nothing for this view.
	 */
	@Override
	public void hideContent(int proc, boolean fromResume) {
	}
}
