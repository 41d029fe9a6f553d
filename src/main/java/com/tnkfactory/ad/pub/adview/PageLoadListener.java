/*
 * Sends the impression deferred by startDisplay once the ad web page has loaded; page errors send
 * nothing.
 */
package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.pub.request.ImpressionTracker;

public class PageLoadListener implements AdWebView.PageEventListener {
    public final ImpressionTracker loader;

    public PageLoadListener(AdBaseView owner, ImpressionTracker loader) {
        this.loader = loader;
    }

    @Override
    public void onPageLoaded(String url) {
        loader.send();
    }

    @Override
    public void onPageError(String retryUrl) {

    }
}
