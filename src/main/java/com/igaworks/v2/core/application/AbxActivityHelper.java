package com.igaworks.v2.core.application;

import android.app.Application;
import android.content.Context;

import com.igaworks.v2.core.SelveDexRm;

/**
 * Starts the SDK and hooks the activity lifecycle of the application, once, so that activity
 * resumes and pauses open, resume and end sessions.
 */
public class AbxActivityHelper {
    private static Application hookedApplication;

    public static void initializeSdk(Context context, String appKey, String secretKey) {
        Application application = (Application) context.getApplicationContext();
        SelveDexRm.init(application, appKey, secretKey);
        synchronized (AbxActivityHelper.class) {
            if (hookedApplication != application) {
                application.registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());
                hookedApplication = application;
            }
        }
    }
}
