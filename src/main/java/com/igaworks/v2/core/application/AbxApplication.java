/*
 * Initializes the SDK at application start with the app key and secret key read from manifest
 * meta-data, then registers activity lifecycle callbacks.
 */
package com.igaworks.v2.core.application;

import android.app.Application;

import com.igaworks.v2.core.CoreUtils;

public class AbxApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AbxActivityHelper.initializeSdk(this, CoreUtils.getMetaDataValue(this, "SelveDexRmAppKey"), CoreUtils.getMetaDataValue(this, "SelveDexRmSecretKey"));
        registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());
    }
}
