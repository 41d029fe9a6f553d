// Stands in for the Facebook SDK's share dialog: show() starts a share intent with the link (the quote as
// subject) for a result under the share request code.
package fbdialog;

import android.app.Activity;
import android.content.Intent;

import fbcontent.LinkContent;
import fbcore.DialogFeature;

public class LinkShareDialog {
    public final Activity activity;
    public final int requestCode = r.g_2.k(2);

    public LinkShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShowNative(Class<?> contentType) {
        return true;
    }

    public static DialogFeature featureFor(Class<?> contentType) {
        return null;
    }

    public void show(LinkContent content) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(content.contentUrl)).putExtra(Intent.EXTRA_SUBJECT, content.quote);
        activity.startActivityForResult(share, requestCode);
    }
}
