package androidx.biometric;

import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt.AuthenticationResult;
import android.hardware.biometrics.BiometricPrompt.CryptoObject;

import app.webview.BiometricCallback;
import app.webview.ReloadFlagRunnable;

import components.PendingResults;
import components.ResultsHolder;

import io.selvedex.sdk.domain.model.DfnInAppMessage;

import messaging.IntentHandler;

import providers.ValueHolder;

/**
 * Runnable that carries a target and one argument. The mode, set by the constructor, picks which
 * call runs.
 */
public final class d_2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public d_2(BiometricFragment.a authCallback, AuthenticationResult authenticationResult) {
        this.mode = 0;
        this.target = authCallback;
        this.argument = authenticationResult;
    }

    public d_2(io.selvedex.sdk.g.d_2 messageTracker, String str) {
        this.mode = 3;
        this.target = messageTracker;
        this.argument = str;
    }

    public d_2(io.selvedex.sdk.g.g_2 inAppMessageHandler, DfnInAppMessage dfnInAppMessage) {
        this.mode = 4;
        this.target = inAppMessageHandler;
        this.argument = dfnInAppMessage;
    }

    public d_2(io.selvedex.sdk.i.b_2 sessionTarget, io.selvedex.sdk.i.a_2 sessionEvent) {
        this.mode = 5;
        this.target = sessionTarget;
        this.argument = sessionEvent;
    }

    public d_2(PendingResults pendingResults, ValueHolder valueHolder) {
        this.mode = 1;
        this.target = pendingResults;
        this.argument = valueHolder;
    }

    public d_2(IntentHandler intentHandler, Intent intent) {
        this.mode = 2;
        this.target = intentHandler;
        this.argument = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BiometricFragment.a authCallback = (BiometricFragment.a) this.target;
                AuthenticationResult authenticationResult = (AuthenticationResult) this.argument;
                // q0 is read when run() executes, not when this runnable was created.
                BiometricPrompt.AuthenticationCallback clientCallback = authCallback.fragment.q0;
                CryptoObject cryptoObject = authenticationResult.getCryptoObject();
                if (cryptoObject != null) {
                    if (cryptoObject.getCipher() != null) {
                        cryptoObject.getCipher();
                    } else if (cryptoObject.getSignature() != null) {
                        cryptoObject.getSignature();
                    } else if (cryptoObject.getMac() != null) {
                        cryptoObject.getMac();
                    }
                }
                // Assumes the client callback is a BiometricCallback; any other implementation
                // throws ClassCastException here.
                BiometricCallback biometricCallback = (BiometricCallback) clientCallback;
                // runOnUiThread runs the reload at once when already on the UI thread, and
                // otherwise posts it.
                biometricCallback.bridge.activity.runOnUiThread(new ReloadFlagRunnable(biometricCallback));
                return;
            case 1:
                PendingResults pendingResults = (PendingResults) this.target;
                ValueHolder valueHolder = (ValueHolder) this.argument;
                int i = ResultsHolder.value;
                // The null check and the add both hold the lock on pendingResults. Other code that
                // synchronizes on it cannot set results between the check and the add. While
                // results is null, the holder is queued unevaluated. Once results exists, get() is
                // called right away and its value is stored.
                synchronized (pendingResults) {
                    if (pendingResults.results == null) {
                        pendingResults.pending.add(valueHolder);
                    } else {
                        pendingResults.results.add(valueHolder.get());
                    }
                }
                return;
            case 2:
                ((IntentHandler) this.target).handle((Intent) this.argument);
                return;
            case 3:
                io.selvedex.sdk.g.d_2.a((io.selvedex.sdk.g.d_2) this.target, (String) this.argument);
                return;
            case 4:
                io.selvedex.sdk.g.g_2.c((io.selvedex.sdk.g.g_2) this.target, (DfnInAppMessage) this.argument);
                return;
            default:
                io.selvedex.sdk.k.c_2.a((io.selvedex.sdk.i.b_2) this.target, (io.selvedex.sdk.i.a_2) this.argument);
                return;
        }
    }
}
