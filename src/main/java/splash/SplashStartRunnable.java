package splash;

import net.lanlalix.cherry.Activities.SplashActivity;

// After the splash delay: ask for the missing permissions (onRequestPermissionsResult 100 then
// starts the web screen), or start the web screen straight away.
public class SplashStartRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.missingPermissions.length > 0) {
            activity.requestPermissions(activity.missingPermissions, 100);
        } else {
            activity.startWebActivity();
        }
    }
}
