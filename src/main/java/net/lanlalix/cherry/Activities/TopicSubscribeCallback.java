/*
 * Loads the FcmTokenCallback's path into its activity's WebView when the task this listener is
 * attached to completes, whether or not it succeeded.
 */
package net.lanlalix.cherry.Activities;

import tasks.CompletionListener;
import tasks.Task;

public class TopicSubscribeCallback implements CompletionListener<Void> {

    public final FcmTokenCallback callback;

    public TopicSubscribeCallback(FcmTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        callback.activity.webView.loadUrl(callback.path);
    }
}
