/*
 * Forwards each click to AdLayout.dispatchClick, passing the AdLayout given at construction
 * together with the clicked view.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.View;

import com.tnkfactory.ad.pub.AdLayout;

public class AdClickListener implements View.OnClickListener {

	public final AdLayout owner;
	public AdClickListener(AdLayout adLayout) {
		this.owner = adLayout;		
	}
	
	@Override
	public void onClick(View view) {
		AdLayout.dispatchClick(this.owner, view);
	}

}
