/*
 * Button handler for the splash screen's update dialog. It takes the activity from the
 * VersionCheckTask and uses the app's own package name as the store id.
 */
package net.lanlalix.cherry.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity.VersionCheckTask task;
    public final AlertDialog.Builder builder;

    public UpdateClickListener(SplashActivity.VersionCheckTask task, AlertDialog.Builder builder) {
        this.task = task;
        this.builder = builder;
    }

    // Opens the app's store page (the web page when no store app is there) and closes the app.
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashActivity activity = task.getActivity();
        String id = activity.getPackageName();
        try {
            // The market: scheme needs an installed store app. Without one, startActivity throws
            // ActivityNotFoundException and the https page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        // finishAffinity closes this activity and the ones below it that share its affinity.
        activity.finishAffinity();
    }
}
