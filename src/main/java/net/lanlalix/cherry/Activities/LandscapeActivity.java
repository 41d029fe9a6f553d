/*
 * Full-screen immersive activity that loads the "url" intent extra into a WebView. The WebView has
 * JavaScript, DOM storage and media autoplay turned on, and a CloseBridge is exposed to the page
 * as LandscapeAndroid.
 */
package net.lanlalix.cherry.Activities;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import net.lanlalix.cherry.e4netflavor.R;

import app.webview.CloseBridge;

public class LandscapeActivity extends BaseActivity {

    public WebView landWv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView further down, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sticky immersive mode: the navigation bar stays hidden and comes back only for a moment
        // after the user swipes from the edge.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_landscape);

        String urlToLoad = getIntent().getStringExtra("url");
        landWv = findViewById(R.id.lsWv);

        landWv.setWebChromeClient(new WebChromeClient());
        // Every navigation is loaded in this same WebView and true is returned, so links never
        // leave the activity for a browser.
        landWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Remote inspection of the WebView is enabled only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings webSetting = landWv.getSettings();
        // Lets page media start playing without a tap first.
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setTextZoom(100);
        webSetting.setDefaultFixedFontSize(16);
        webSetting.setDefaultFontSize(16);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CloseBridge closeBridge = new CloseBridge(this);
        landWv.addJavascriptInterface(closeBridge, "LandscapeAndroid");
        landWv.getSettings().setDomStorageEnabled(true);
        // The WebView is drawn on a hardware layer.
        landWv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        landWv.loadUrl(urlToLoad);
    }
}
