package fentevia;

import android.webkit.WebView;

import net.lanlalix.cherry.Activities.WebActivity;

import org.json.JSONObject;

/*
* 광고 이벤트를 웹뷰의 fenteVia.callback 자바스크립트 함수로 전달함
* */
abstract public class FenteViaCallbackBridge {
    public static final Integer DEFAULT_TYPE = 1;

    public WebActivity activity;
    public WebView webView;
    public FenteViaCallbackBridge(WebActivity activity, WebView webView){
        this.activity = activity;
        this.webView = webView;
    }

    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    public void onLoadFailed(String keyAdUnit){
        webView.loadUrl(String.format("javascript:fenteVia.callback.loadFail(%s)", jsString(keyAdUnit)));
    }

    public void onLoadSucceeded(String keyAdUnit){
        webView.loadUrl(String.format("javascript:fenteVia.callback.loadSuccess(%s)", jsString(keyAdUnit)));
    }

    /**
     * Every callback runs through loadUrl, so each event is a separate script run on the page's
     * fenteVia.callback object.
     */
    public void onClicked(String keyAdUnit, String placement){
        webView.loadUrl(String.format("javascript:fenteVia.callback.click(%s, %s)", jsString(keyAdUnit), jsString(placement)));
    }

    public void onClosed(String keyAdUnit, String placement){
        webView.loadUrl(String.format("javascript:fenteVia.callback.close(%s, %s)", jsString(keyAdUnit), jsString(placement)));
    }

    public void onException(String keyAdUnit, String placement, String msg){
        // msg must be non-null or replace throws. Double quotes become underscores before quoting.
        msg = msg.replace("\"", "_");
        webView.loadUrl(String.format("javascript:fenteVia.callback.exception(%s, %s, %s)", jsString(keyAdUnit), jsString(placement), jsString(msg)));
    }

    public void onFailed(String keyAdUnit, String placement, String msg){
        // msg must be non-null, as in onException.
        msg = msg.replace("\"", "_");
        webView.loadUrl(String.format("javascript:fenteVia.callback.fail(%s,%s, %s)", jsString(keyAdUnit), jsString(placement), jsString(msg)));
    }

    public void onRewardCompleted(String keyAdUnit, String placement){
        webView.loadUrl(String.format("javascript:fenteVia.callback.rewardComp(%s, %s)", jsString(keyAdUnit), jsString(placement)));
    }
}
