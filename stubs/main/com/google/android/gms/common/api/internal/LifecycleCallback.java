// Stands in for Play services' LifecycleCallback: a callback kept for an activity and told when it stops.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public abstract class LifecycleCallback {
    public static m5.d_2 b(Activity activity) {
        return m5.d_2.of(activity);
    }

    public void onStop() {
    }
}
