/*
 * Calls the page's failure function with a fixed Korean message meaning that biometric
 * authentication failed; it has to run on the UI thread because it uses the web view.
 */
package app.webview;

public class FailureScriptRunnable implements Runnable {
    public final BiometricCallback callback;
    public FailureScriptRunnable(BiometricCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.bridge.webView.loadUrl("javascript:" + callback.failureCallbackName + "('생체인증에 실패하였습니다.');");
    }
}
