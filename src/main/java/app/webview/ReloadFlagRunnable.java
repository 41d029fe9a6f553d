/*
 * Copies the host callback's raised flags into WebBridge2's static fields, then calls the page's
 * success function with the string '1'.
 */
package app.webview;

public class ReloadFlagRunnable implements Runnable {
    public final BiometricCallback host;
    public ReloadFlagRunnable(BiometricCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The flags are only ever set to true here and never cleared, so a static flag that is
        // already true stays true.
        if(host.pendingLogin) WebBridge2.pendingLogin = true;
        if (host.seedRequested) WebBridge2.seedRequested = true;
        host.bridge.webView.loadUrl("javascript:" + host.successCallbackName + "('" + 1 + "');");
    }
}
