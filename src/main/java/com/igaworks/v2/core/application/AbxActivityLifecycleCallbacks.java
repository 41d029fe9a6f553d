/*
 * Passes three activity lifecycle events to SelveDexRm's static hooks; the other callbacks do
 * nothing. AbxActivityHelper registers it once per application.
 */
package com.igaworks.v2.core.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.igaworks.v2.core.SelveDexRm;

/**
 * Hands activity resumes, pauses and destroys to the SDK.
 */
public class AbxActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume passes the activity itself.
        SelveDexRm.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause passes no activity.
        SelveDexRm.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroy passes the activity, like resume.
        SelveDexRm.onDestroy(activity);
    }
}
