/*
 * Forwards each click to AdLayout.toggleByTag with the owning AdLayout and the clicked view, and
 * keeps no other state.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.View;

import com.tnkfactory.ad.pub.AdLayout;

public class SecondaryClickListener implements View.OnClickListener {

	public final AdLayout owner;
	
	public SecondaryClickListener(AdLayout adLayout) {
		this.owner = adLayout;		
	}
	
	@Override
	public void onClick(View view) {
		AdLayout.toggleByTag(this.owner, view);
	}

}
