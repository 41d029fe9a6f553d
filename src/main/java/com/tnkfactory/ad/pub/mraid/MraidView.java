package com.tnkfactory.ad.pub.mraid;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web part of an ad layout: a link it opens goes to the ad's handler as message 9. */
public class MraidView extends WebView {
    public Handler handler;

    public MraidView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(9, request.getUrl().toString()));
                }
                return true;
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
