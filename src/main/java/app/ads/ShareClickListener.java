/*
 * Dialog listener that, for any button, wraps a plain-text SEND intent carrying the stored text in
 * a "Share via" chooser and passes it with the host's context to f_2.i.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Objects;

import adruntime.AdServices;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final ShareDialogHost owner;
    public final String shareText;

    public ShareClickListener(ShareDialogHost owner, String shareText) {
        this.owner = owner;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShareDialogHost host = this.owner;
        // Throws NullPointerException if the listener was built with a null owner, before any
        // intent is built; which is ignored.
        Objects.requireNonNull(host);
        com.google.android.gms.ads.internal.util.f_2 utilities = AdServices.INSTANCE.utilities;
        com.google.android.gms.ads.internal.util.f_2.i(host.context, Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", shareText), "Share via"));
    }
}
