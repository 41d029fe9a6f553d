/*
 * Handles the outcome of an i_2<String> task for the splash screen. When o() is true, the k()
 * value is saved under SP_FCM_instance_id, and the FirebaseTopicName string is passed to
 * FirebaseMessaging.c().j(...). In that case the splash starts only after the inner listener is
 * called. Both branches end by posting SplashStartRunnable after splashDelayMs.
 */
package net.lanlalix.cherry.Activities;

import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessaging;

import splash.SplashStartRunnable;

import net.lanlalix.cherry.e4netflavor.R;

import p6.d_2;
import p6.i_2;

public class TokenResultListener implements d_2<String> {

    /**
     * The activity, its prefs and its splashDelayMs are all reached through this one reference.
     */
    public final SplashActivity.VersionCheckTask splash;

    public TokenResultListener(SplashActivity.VersionCheckTask splash) {
        this.splash = splash;
    }

    @Override
    public void g(i_2<String> task) {
        // When o() is false, nothing is stored here and no topic subscription starts; the splash
        // still moves on after splashDelayMs milliseconds.
        if (!task.o()) {
            new Handler().postDelayed(new SplashStartRunnable(splash.activity), splash.activity.splashDelayMs);
        } else {
            String token = task.k();
            // The value is saved before the topic step, so it stays stored even when the inner
            // task's o() is false.
            splash.activity.prefs.putString(R.string.SP_FCM_instance_id, token);

            FirebaseMessaging.c()
                    .j(splash.activity.getString(R.string.FirebaseTopicName))
                    .c(new d_2<Void>() {
                        @Override
                        public void g(i_2<Void> task) {
                            String msg = splash.activity.getString(R.string.FCM_subscribe_success_msg);
                            if (!task.o()) {
                                msg = splash.activity.getString(R.string.FCM_subscribe_failed_msg);
                            }

                            SplashActivity activity = splash.activity;
                            Handler mHandler = new Handler();
                            long delay = activity.splashDelayMs;
                            // This runs for both inner outcomes, so the splash starts either way.
                            mHandler.postDelayed(new SplashStartRunnable(activity), delay);
                        }
                    });
        }
    }

}
