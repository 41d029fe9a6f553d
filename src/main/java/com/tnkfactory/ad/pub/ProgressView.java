/*
 * A WebView with JavaScript on that loads YouTube's embed page for one video id.
 */
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.webkit.WebView;

/** A YouTube video ad, played by YouTube's embedded player. */
public class ProgressView extends WebView {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public boolean autoStart;
    public ProgressListener progressListener;

    public ProgressView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setYoutubeId(String id) {
        // autoStart is only read here, so setAutoStart must be called before setYoutubeId for
        // autoplay=1 to be appended.
        loadUrl("https://www.youtube.com/embed/" + id + (autoStart ? "?autoplay=1" : ""));
    }

    public void setVideoProgressListener(ProgressListener listener) {
        progressListener = listener;
    }
}
