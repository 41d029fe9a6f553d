/*
 * Shows a bundled HTML error page in a WebView with JavaScript turned on and a WebBridge exposed
 * to the page's scripts under the name AndroidErrorInterface.
 */
package net.lanlalix.cherry.Activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseActivity;

import net.lanlalix.cherry.e4netflavor.R;

import app.webview.WebBridge;

public class ErrorMessageActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_message);
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);

        WebView showErrorWV = findViewById(R.id.errorWV);
        // The interface is added before loadUrl, so the page loaded below can already reach it.
        showErrorWV.addJavascriptInterface(new WebBridge(this), "AndroidErrorInterface");

        WebSettings webSettings = showErrorWV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(false);
        // Text zoom is fixed at 100 and both default font sizes at 16, so the error page keeps the
        // same text size whatever text scale the device uses.
        webSettings.setTextZoom(100);
        webSettings.setDefaultFixedFontSize(16);
        webSettings.setDefaultFontSize(16);

        showErrorWV.loadUrl("file:///android_asset/html/errorPage2.html");

    }
}
