package util;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;

import net.lanlalix.cherry.e4netflavor.R;

/** Opens the fingerprint prompt over the activity; the callback hears, on the main thread, how it ended. */
public class FingerprintHelper {
    public FingerprintHelper(Activity activity, BiometricPrompt.AuthenticationCallback callback) {
        new BiometricPrompt(activity, activity::runOnUiThread, callback).authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.fingerprint_prompt_title))
                .setNegativeButtonText(activity.getString(R.string.fingerprint_prompt_cancel))
                .build());
    }
}
