/*
 * Click listener for an exit view: each click posts empty message 2 to the owning AdLayout's
 * handler, and the click is dropped while that handler is null.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.View;

import com.tnkfactory.ad.pub.AdLayout;

/** An exit view: message 2 closes the ad with AdListener.CLOSE_EXIT. */
public class ToggleClickListener implements View.OnClickListener {
    public final AdLayout owner;

    public ToggleClickListener(AdLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(2);
        }
    }
}
