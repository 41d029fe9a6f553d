package util;

import android.app.Activity;

import fbcontent.LinkContent;
import fbdialog.LinkShareDialog;

/**
 * Shows the Facebook link share dialog with the content; posted to the UI thread.
 */
public class ShareDialogRunnable implements Runnable {
    public final LinkShareDialog dialog;
    public final Activity activity;
    public final LinkContent content;

    public ShareDialogRunnable(LinkShareDialog dialog, Activity activity, LinkContent content) {
        this.dialog = dialog;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        dialog.show(content);
    }
}
