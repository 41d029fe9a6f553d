/*
 * Turns the web view's page events into messages and callbacks. Every link the page tries to open
 * is cancelled and posted to handler as message 9 with its URL. Page loads and main-frame errors
 * go to pageListener. Touches reach the tap detector only while tapEnabled, and onTap posts
 * message 1. The handler and listener can be set after construction, because each is checked for
 * null when it is used.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of an HTML ad. A tap (when tapEnabled) is the ad click, message 1; a link the page
 * opens goes out as message 9 with the URL.
 */
public class AdWebView extends WebView {

    public interface PageEventListener {
        void onPageLoaded(String url);

        void onPageError(String retryUrl);
    }

    /** Holds the tap detection; client.tapListener gets the taps. */
    public static class Bridge {
        public TapGestureDetector.TapGestureListener client = new TapGestureDetector.TapGestureListener();
    }

    public final Bridge bridge = new Bridge();
    public final TapGestureDetector detector;
    public Handler handler;
    public boolean tapEnabled = false;
    public PageEventListener pageListener;

    public AdWebView(Context context) {
        super(context);
        // bridge is set by its field initializer before the constructor body runs, so
        // bridge.client is already there for the detector.
        detector = new TapGestureDetector(context, bridge.client);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(9, request.getUrl().toString()));
                }
                // Returning true keeps the WebView from loading the link itself, even when no
                // handler is set; the page then stays where it is.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageListener != null) pageListener.onPageLoaded(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count, so a broken image or script inside a loaded page
                // does not report a page error.
                if (pageListener != null && request.isForMainFrame()) pageListener.onPageError(request.getUrl().toString());
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPageListener(PageEventListener listener) {
        this.pageListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tapEnabled) {
            detector.onTouchEvent(event);
        }
        // The detector only watches the touches, and every event still reaches the WebView, so
        // scrolling and links keep working while taps are detected.
        return super.onTouchEvent(event);
    }

    /** The ad click of a tap on the web ad. */
    public static void onTap(AdWebView view) {
        if (view != null && view.handler != null) {
            view.handler.sendEmptyMessage(1);
        }
    }
}
