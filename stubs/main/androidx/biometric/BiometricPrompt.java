package androidx.biometric;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.Executor;

/**
 * Stands in for the biometric library's prompt: {@link #authenticate} puts a {@link BiometricFragment} on
 * screen, and the fingerprint reader's stand-in answers it.
 */
public class BiometricPrompt {
    public static final int ERROR_LOCKOUT = 7;
    public static final int ERROR_USER_CANCELED = 10;
    public static final int ERROR_NEGATIVE_BUTTON = 13;

    /** The client's callback, as the library's own runnables call it. */
    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }
    }

    /** What the prompt shows. */
    public static class PromptInfo {
        final Bundle bundle;

        PromptInfo(Bundle bundle) {
            this.bundle = bundle;
        }

        public static class Builder {
            private final Bundle bundle = new Bundle();

            public Builder setTitle(CharSequence title) {
                bundle.putCharSequence("title", title);
                return this;
            }

            public Builder setNegativeButtonText(CharSequence text) {
                bundle.putCharSequence("negative_text", text);
                return this;
            }

            public PromptInfo build() {
                return new PromptInfo(bundle);
            }
        }
    }

    private final Activity activity;
    private final Executor executor;
    private final AuthenticationCallback callback;

    public BiometricPrompt(Activity activity, Executor executor, AuthenticationCallback callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo info) {
        BiometricFragment.showing = new BiometricFragment(activity, info.bundle, executor, callback);
    }
}
