/*
 * JavaScript interface methods for an error page web view. They build home and redirect URLs from
 * string resources and preferences, reload the errorWV web view on the UI thread, and finish the
 * activity or its task. The context must be an Activity, because most methods cast it, and prefs
 * is built from that same context.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import net.lanlalix.cherry.e4netflavor.R;

import util.AppPreferences;

public class WebBridge {
    public AppPreferences prefs;
    public Context context;

    // Instantiate the interface and set the context
    public WebBridge(Context context) {
        this.context = context;
        this.prefs = new AppPreferences(context);
    }

    @JavascriptInterface
    public String getHomeUrl() {
        Activity activity = (Activity) context;

        // Users whose SP_register_success flag is true, the default being false, get start_url
        // plus the login page path; all others get start_url plus the init page path.
        if (prefs.getBoolean(R.string.SP_register_success, false)) {
            return activity.getString(R.string.start_url) + "/public/member/loginUserPage";
        }
        return activity.getString(R.string.start_url) + "/public/member/initPage";
    }

    @JavascriptInterface
    public void goHome() {
        Activity activity = (Activity) context;
        final WebView webView = activity.findViewById(R.id.errorWV);

        // Interface methods are called on a background thread, so the load is posted to the UI
        // thread, where getHomeUrl is evaluated when the runnable runs.
        Runnable myRun = new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(getHomeUrl());
            }
        };
        activity.runOnUiThread(myRun);
    }

    @JavascriptInterface
    public String getErrDesc() {
        String errDesc = prefs.getString(R.string.SP_error_desc, "no error info");
        return errDesc;
    }

    @JavascriptInterface
    public String getRedirectURL(Activity activity) {
        // The fallback order is the stored SP_error_redirectURL, then the saved admin base URL
        // plus the init path, then start_url plus the init path when no admin base URL is saved.
        String admin_url = prefs.getString(R.string.SP_admin_base_url_save, activity.getString(R.string.start_url)) + "/public/member/initPage";
        String returnUrl = prefs.getString(R.string.SP_error_redirectURL, admin_url);

        return returnUrl;
    }

    // 로딩 다이얼로그를 준비한 뒤 오류 리다이렉트 URL을 다시 로드
    @JavascriptInterface
    public void attemptReconnect() {
        final Activity activity = (Activity) context;
        final WebView webView = activity.findViewById(R.id.errorWV);
        View progressView = LayoutInflater.from(context).inflate(R.layout.webview_load_progress_bar, null);
        ImageView loadingImage = progressView.findViewById(R.id.loadingIV);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.WebProgressBarStyle);
        AlertController.AlertParams dialogParams = dialogBuilder.P;
        // The inflated progress layout becomes the dialog content through the builder params, and
        // it can be cancelled.
        dialogParams.mView = progressView;
        dialogParams.mCancelable = true;
        // A transparent window background leaves only the inflated layout visible.
        dialogBuilder.create().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The redirect URL is read from preferences when this runs on the UI thread, not
                // when attemptReconnect is called.
                webView.loadUrl(getRedirectURL(activity));
            }
        });
    }

    /**
     * finishAffinity finishes this activity and the activities below it in the task that share its
     * affinity.
     */
    @JavascriptInterface
    public void quitApp() {
        ((Activity) context).finishAffinity();
    }

    @JavascriptInterface
    public void quitActivity() {
        // Unlike quitApp, this sets SP_reload_on_resume to true and then finishes only this
        // activity.
        prefs.putBoolean(R.string.SP_reload_on_resume, true);
        ((Activity) context).finish();
    }
}
