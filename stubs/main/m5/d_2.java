// Stands in for Play services' LifecycleFragment (obfuscated name): the callbacks kept for one activity, told when it stops.
package m5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class d_2 implements Application.ActivityLifecycleCallbacks {
    private static final Map<Activity, d_2> fragments = new WeakHashMap<>();
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public static synchronized d_2 of(Activity activity) {
        d_2 fragment = fragments.get(activity);
        if (fragment == null) {
            fragment = new d_2();
            activity.registerActivityLifecycleCallbacks(fragment);
            fragments.put(activity, fragment);
        }
        return fragment;
    }

    public <T extends LifecycleCallback> T e(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    public void a(String tag, LifecycleCallback callback) {
        callbacks.put(tag, callback);
    }

    /**
     * Only the stop event reaches the callbacks in this stub; the Play services fragment also
     * forwards create, start, resume, save-state and destroy events to them.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleCallback callback : callbacks.values()) callback.onStop();
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
