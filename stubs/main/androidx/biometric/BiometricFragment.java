package androidx.biometric;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt.AuthenticationResult;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * Stands in for the biometric library's prompt on screen. The fingerprint reader is a device: the host
 * answers the prompt in {@link #showing} with {@link #match()}, {@link #noMatch()} (the fifth in a row locks
 * the reader), {@link #error} or {@link #cancel()}, and each answer goes to {@link a}, the platform callback.
 */
public class BiometricFragment {
    /** The prompt on screen, or null. */
    public static BiometricFragment showing;

    public final Context m0;
    public final Bundle n0;
    public final BiometricPrompt.AuthenticationCallback q0;
    public boolean w0;
    public final a callback = new a(this);
    final Executor executor;
    private final Activity activity;
    private int failures;

    BiometricFragment(Activity activity, Bundle bundle, Executor executor, BiometricPrompt.AuthenticationCallback clientCallback) {
        this.activity = activity;
        this.m0 = activity;
        this.n0 = bundle;
        this.executor = executor;
        this.q0 = clientCallback;
    }

    public FragmentActivity i() {
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public void match() {
        dismiss();
        callback.onAuthenticationSucceeded(new AuthenticationResult(null,
                android.hardware.biometrics.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }

    public void noMatch() {
        callback.onAuthenticationFailed();
        if (++failures == 5) {
            error(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts. Try again later.");
        }
    }

    public void error(int errorCode, CharSequence message) {
        dismiss();
        callback.onAuthenticationError(errorCode, message);
    }

    /** The prompt's negative button. */
    public void cancel() {
        error(BiometricPrompt.ERROR_NEGATIVE_BUTTON, n0.getCharSequence("negative_text"));
    }

    private void dismiss() {
        if (showing == this) {
            showing = null;
        }
    }

    /** The platform's authentication callback of this prompt. */
    public static class a extends android.hardware.biometrics.BiometricPrompt.AuthenticationCallback {
        public final BiometricFragment fragment;

        a(BiometricFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAuthenticationSucceeded(AuthenticationResult result) {
            fragment.executor.execute(new d_2(this, result));
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence message) {
            fragment.executor.execute(new e_2(this, message, errorCode));
        }

        @Override
        public void onAuthenticationFailed() {
            fragment.executor.execute(new b_2(fragment.q0));
        }
    }
}
