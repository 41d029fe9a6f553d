/*
 * Turns a click into an empty message with what code 8 on the owning AdLayout's handler, and drops
 * the click while that handler is null.
 */
package com.tnkfactory.ad.pub.adview;

import android.os.Handler;
import android.view.View;

import com.tnkfactory.ad.pub.AdLayout;

public class HandlerClickListener implements View.OnClickListener {

	public final AdLayout owner;
	public HandlerClickListener(AdLayout adLayout) {
		this.owner = adLayout;		
	}
	
	@Override
	public void onClick(View view) {
		// Read once into a local so the null check and the send use the same handler.
		Handler handler = this.owner.handler;
		if(handler != null) {
			handler.sendEmptyMessage(8);
		}
	}

}
