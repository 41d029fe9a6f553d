/*
 * A dialog button handler that calls finishAndRemoveTask on the version-check task's activity,
 * whichever button index is passed, so the app closes and its task is removed from recents.
 */
package net.lanlalix.cherry.Activities;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity.VersionCheckTask task;

    public DialogClickListener(SplashActivity.VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.getActivity().finishAndRemoveTask();
    }
}
