/*
 * Biometric prompt callback for a WebBridge2 that keeps the page's success and failure JavaScript
 * function names and two flags. ReloadFlagRunnable reads the success name and the flags, and
 * FailureScriptRunnable reads the failure name.
 */
package app.webview;

import androidx.biometric.BiometricPrompt;

import java.util.Objects;

public class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

    public final WebBridge2 bridge;
    public final String successCallbackName;
    public final String failureCallbackName;

    public final boolean pendingLogin;
    public final boolean seedRequested;

    public BiometricCallback(WebBridge2 bridge, String failureCallbackName, boolean pendingLogin, boolean seedRequested, String successCallbackName) {
        this.bridge = bridge;
        this.failureCallbackName = failureCallbackName;
        this.pendingLogin = pendingLogin;
        this.seedRequested = seedRequested;
        this.successCallbackName = successCallbackName;
    }


    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // 생체인증 취소 혹은 실패
        Objects.toString(errString);
        // Cancellation and failure both end here and get the same failure script, posted to the UI
        // thread because the web view has to be driven from there.
        bridge.activity.runOnUiThread(new FailureScriptRunnable(this));
    }
}
