package com.tnkfactory.ad.pub.adview;

public class WebAdJsCallback extends TapCallback {
    public WebAdJsCallback(AdListener2 target) {
        this.target = target;
    }
}
