package androidx.biometric;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/** Stands in for the biometric library's fingerprint dialog (before API 28); nothing here shows it. */
public class FingerprintDialogFragment {
    public static int I0;
    public Bundle y0;
    public final Fragments J = new Fragments();
    private final FragmentActivity activity;

    public FingerprintDialogFragment(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity i() {
        return activity;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.cancel();
    }

    /** The dialog's fragments by tag. */
    public static final class Fragments {
        public final Map<String, Object> byTag = new HashMap<>();

        public Object b(String tag) {
            return byTag.get(tag);
        }
    }
}
