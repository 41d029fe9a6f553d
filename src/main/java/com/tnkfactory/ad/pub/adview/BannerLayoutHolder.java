/*
 * Holds the owning ad host and a RelativeLayout.LayoutParams for the banner, as an
 * AdBaseView.ViewListener with no methods of its own.
 */
package com.tnkfactory.ad.pub.adview;

import android.widget.RelativeLayout;

public class BannerLayoutHolder implements AdBaseView.ViewListener {
    public final AdHost owner;
    public final RelativeLayout.LayoutParams layoutParams;

    public BannerLayoutHolder(AdHost owner, RelativeLayout.LayoutParams lp) {
        this.owner = owner;
        this.layoutParams = lp;
    }
}
