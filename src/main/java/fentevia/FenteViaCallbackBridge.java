/*
 * Turns ad events into calls on the page's fenteVia.callback object by loading javascript: URLs in
 * the WebView. Every argument passes through jsString, so the page receives quoted string literals
 * and never raw text.
 */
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

    /**
     * Load results pass only the unit id.
     */
    public void onLoadFailed(String unitId){
        webView.loadUrl(String.format("javascript:fenteVia.callback.loadFail(%s)", jsString(unitId)));
    }

    public void onLoadSucceeded(String unitId){
        webView.loadUrl(String.format("javascript:fenteVia.callback.loadSuccess(%s)", jsString(unitId)));
    }

    /**
     * Every callback runs through loadUrl, so each event is a separate script run on the page's
     * fenteVia.callback object.
     */
    public void onClicked(String placement, String flag){
        webView.loadUrl(String.format("javascript:fenteVia.callback.click(%s, %s)", jsString(placement), jsString(flag)));
    }

    public void onClosed(String placement, String flag){
        webView.loadUrl(String.format("javascript:fenteVia.callback.close(%s, %s)", jsString(placement), jsString(flag)));
    }

    public void onException(String placement, String flag, String msg){
        // Double quotes become underscores before quoting, so a message a"b arrives as a_b. A null
        // msg throws NullPointerException here.
        msg = msg.replace("\"", "_");
        webView.loadUrl(String.format("javascript:fenteVia.callback.exception(%s, %s, %s)", jsString(placement), jsString(flag), jsString(msg)));
    }

    /**
     * Used for load failures, while onException is used for show-time failures; both clean msg the
     * same way.
     */
    public void onFailed(String placement, String flag, String msg){
        msg = msg.replace("\"", "_");
        webView.loadUrl(String.format("javascript:fenteVia.callback.fail(%s,%s, %s)", jsString(placement), jsString(flag), jsString(msg)));
    }

    public void onRewardCompleted(String placement, String flag){
        webView.loadUrl(String.format("javascript:fenteVia.callback.rewardComp(%s, %s)", jsString(placement), jsString(flag)));
    }
}
