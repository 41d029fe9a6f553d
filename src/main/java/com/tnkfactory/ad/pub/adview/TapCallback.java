package com.tnkfactory.ad.pub.adview;

/** A tap on the web ad: TapGestureDetector reports it to target. */
public class TapCallback implements TapGestureDetector.TapListener {
    public AdWebView target;
}
