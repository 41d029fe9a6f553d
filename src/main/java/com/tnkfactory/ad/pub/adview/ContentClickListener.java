/*
 * Click listener for a close view: each click posts empty message 0 to the owning AdLayout's
 * handler, and the click is dropped while that handler is null.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.View;

import com.tnkfactory.ad.pub.AdLayout;

/** A close view: message 0 closes the ad (AdListener.CLOSE_SIMPLE). */
public class ContentClickListener implements View.OnClickListener {
    public final AdLayout owner;

    public ContentClickListener(AdLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
