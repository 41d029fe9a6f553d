package com.tnkfactory.ad.pub.mraid;

import android.content.Context;

import com.tnkfactory.ad.pub.adview.AdWebView;

/** A web part of an ad layout: like the HTML ad's view, a link it opens goes to the ad's handler as message 9. */
public class MraidView extends AdWebView {
    public MraidView(Context context) {
        super(context);
    }
}
