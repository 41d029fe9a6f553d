/*
 * Runnable that calls finishAffinity on the version-check task's activity, which closes it and
 * every activity below it that shares its affinity.
 */
package net.lanlalix.cherry.Activities;

public class DelayedFinish implements Runnable {
    public final SplashActivity.VersionCheckTask task;

    public DelayedFinish(SplashActivity.VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.getActivity().finishAffinity();
    }
}
