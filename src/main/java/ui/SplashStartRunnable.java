package ui;

import net.lanlalix.cherry.Activities.SplashActivity;

public class SplashStartRunnable extends splash.SplashStartRunnable {
    public SplashStartRunnable(SplashActivity activity) {
        super(activity);
    }
}
