/*
 * Bundles a c_2 target, an Activity and a type code so that a later run calls one of two static
 * c_2 methods with the target and the activity.
 */
package app.callback;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final int type;
    public final io.selvedex.sdk.k.c_2 target;
    public final Activity activity;

    public ActivityRunnable(io.selvedex.sdk.k.c_2 target, Activity activity, int type) {
        this.type = type;
        this.target = target;
        this.activity = activity;
    }

    @Override   public final void run() {
        // Only type 0 selects a; every other value, negative ones included, falls through to m.
        switch(this.type) {
            case 0:
                io.selvedex.sdk.k.c_2.a(this.target, this.activity);
                return;
            default:
                io.selvedex.sdk.k.c_2.m(this.target, this.activity);
                return;
        }
    }
}
