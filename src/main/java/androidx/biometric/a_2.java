package androidx.biometric;

import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

/**
 * One click listener shared by two dialogs. The constructor fixes the mode: 0 for
 * BiometricFragment, 1 for FingerprintDialogFragment. Any mode other than 0 takes the fingerprint
 * branch.
 */
public final class a_2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public a_2(BiometricFragment biometricFragment) {
        this.mode = 0;
        this.target = biometricFragment;
    }

    public a_2(FingerprintDialogFragment fingerprintDialogFragment) {
        this.mode = 1;
        this.target = fingerprintDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // This message stays when the hosting activity is not a DeviceCredentialHandlerActivity.
        // It is replaced only when the activity matches but no KeyguardManager is available.
        String error = "Failed to check device credential. Parent handler not found.";
        switch (this.mode) {
            case 0: {
                BiometricFragment fragment = (BiometricFragment) this.target;
                Objects.requireNonNull(fragment);
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    FragmentActivity activity = fragment.i();
                    if (activity instanceof DeviceCredentialHandlerActivity) {
                        KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
                        if (keyguardManager != null) {
                            Bundle bundle = fragment.n0;
                            CharSequence title;
                            CharSequence subtitle;
                            // Without the bundle, both texts stay null and the credential screen
                            // is opened with a null title and subtitle.
                            if (bundle != null) {
                                title = bundle.getCharSequence("title");
                                subtitle = fragment.n0.getCharSequence("subtitle");
                            } else {
                                title = null;
                                subtitle = null;
                            }
                            h_2 bridge = h_2.i;
                            if (bridge != null) {
                                // Set before the intent is built. It is skipped silently when
                                // h_2.i is null.
                                bridge.h = 2;
                            }
                            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(title, subtitle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            // The result comes back to the activity's onActivityResult with
                            // request code 0. Returning here skips the error log.
                            activity.startActivityForResult(intent, 0);
                            return;
                        }
                        // Reached only when getSystemService returned null for KeyguardManager.
                        error = "Failed to check device credential. KeyguardManager was null.";
                    }
                    Log.e("BiometricFragment", error);
                }
                // Buttons other than the negative one do nothing in either mode.
                return;
            }
            default: {
                FingerprintDialogFragment fragment = (FingerprintDialogFragment) this.target;
                int value = FingerprintDialogFragment.I0;
                Objects.requireNonNull(fragment);
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    FragmentActivity activity = fragment.i();
                    if (activity instanceof DeviceCredentialHandlerActivity) {
                        // Unlike mode 0, this looks the service up by name and checks its type. A
                        // null service and a service of another type both end in the error log.
                        Object service = activity.getSystemService("keyguard");
                        if (service instanceof KeyguardManager) {
                            KeyguardManager keyguardManager = (KeyguardManager) service;
                            FingerprintHelperFragment helperFragment =
                                    (FingerprintHelperFragment) fragment.J.b("FingerprintHelperFragment");
                            if (helperFragment != null) {
                                // Set before onCancel runs. A missing helper fragment is skipped
                                // without error.
                                helperFragment.u0 = true;
                            }
                            // The dialog is cancelled only after a KeyguardManager was found. If
                            // the lookup fails, the dialog stays open and only the error is
                            // logged.
                            fragment.onCancel(dialog);
                            Bundle bundle = fragment.y0;
                            CharSequence title;
                            CharSequence subtitle;
                            if (bundle != null) {
                                title = bundle.getCharSequence("title");
                                subtitle = fragment.y0.getCharSequence("subtitle");
                            } else {
                                title = null;
                                subtitle = null;
                            }
                            h_2 bridge = h_2.i;
                            if (bridge != null) {
                                bridge.h = 2;
                            }
                            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(title, subtitle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            activity.startActivityForResult(intent, 0);
                            return;
                        }
                        error = "Failed to check device credential. KeyguardManager not found.";
                    }
                    Log.e("FingerprintDialogFrag", error);
                }
                return;
            }
        }
    }
}
