/*
 * TapCallback whose constructor only sets the inherited target.
 */
package com.tnkfactory.ad.pub.adview;

public class WebAdJsCallback extends TapCallback {
    public WebAdJsCallback(AdWebView target) {
        this.target = target;
    }
}
