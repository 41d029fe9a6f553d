/*
 * Completion handler for an FCM token request. On success it stores the token under
 * SP_FCM_instance_id and then chains a TopicSubscribeCallback onto a further FirebaseMessaging
 * call that takes the resource topic name. That callback loads path into the activity's WebView.
 */
package net.lanlalix.cherry.Activities;

import com.google.firebase.messaging.FirebaseMessaging;

import net.lanlalix.cherry.e4netflavor.R;

import tasks.CompletionListener;
import tasks.Task;

public class FcmTokenCallback implements CompletionListener<String> {

    public final WebActivity activity;
    public final String path;

    public FcmTokenCallback(WebActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed token task returns here, so nothing is saved and path is never loaded.
        if (!task.isSuccessful()) {
            return;
        }
        String token = task.getResult();
        activity.prefs.putString(R.string.SP_FCM_instance_id, token);
        FirebaseMessaging.c().j(activity.getString(R.string.FirebaseTopicName)).addOnCompleteListener(new TopicSubscribeCallback(this));
    }
}
