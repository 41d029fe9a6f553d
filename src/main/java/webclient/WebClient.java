/*
 * Shows the loading dialog when a page starts, and hides it when the page finishes or fails.
 * shouldOverrideUrlLoading lets http, https and javascript links load in the WebView and sends
 * every other scheme to an outside activity, swallowing launch failures. A main-frame error stores
 * its description and URL in the app settings before it opens the error screen.
 */
package webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.net.URISyntaxException;

import net.lanlalix.cherry.Activities.ErrorMessageActivity;
import net.lanlalix.cherry.e4netflavor.R;

import util.AppPreferences;

// The web screen's page loads: the loading dialog while a page loads, links of other schemes
// (intent:, tel:, market:, …) to the apps that take them, and the error screen when the page
// itself fails to load.
public class WebClient extends WebViewClient {

    public final Activity activity;
    public final AlertDialog loadingDialog;

    public WebClient(Activity activity, AlertDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadingDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loadingDialog.hide();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("javascript:")) {
            // false lets the WebView load the URL itself.
            return false;
        }
        try {
            if (url.startsWith("intent:")) {
                // URI_INTENT_SCHEME parses the intent: form, including its package and extras such
                // as browser_fallback_url; a malformed URI throws URISyntaxException, caught
                // below.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    String fallback = intent.getStringExtra("browser_fallback_url");
                    // When no app takes the intent, the page's fallback URL opens if it gave one,
                    // else the store page for the intent's package.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback != null ? fallback
                            : "market://details?id=" + intent.getPackage())));
                }
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
            }
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // true in every case, a failed launch included, so the WebView never tries to load these
        // schemes itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of images, scripts and other subresources are ignored; only a failure of the
        // page itself leads to the error screen.
        if (!request.isForMainFrame()) {
            return;
        }
        loadingDialog.hide();
        AppPreferences prefs = new AppPreferences(activity);
        // The description and the failed URL are saved under these keys before the error screen is
        // started.
        prefs.putString(R.string.SP_error_desc, String.valueOf(error.getDescription()));
        prefs.putString(R.string.SP_error_redirectURL, request.getUrl().toString());
        activity.startActivity(new Intent(activity, ErrorMessageActivity.class));
    }
}
