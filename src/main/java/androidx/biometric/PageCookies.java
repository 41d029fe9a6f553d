package androidx.biometric;

import android.webkit.WebView;

import util.CookieHelper;

/** Reads a cookie that the web screen's page set for the server's base URL. */
public final class PageCookies {

    /** Whether the cookie is set. */
    public static boolean has(WebView webView, String name) {
        return CookieHelper.get(new CookieHelper(webView.getContext()).baseUrl(), name) != null;
    }

    /** The cookie's value, "" when it is not set. */
    public static String get(WebView webView, String name) {
        String value = CookieHelper.get(new CookieHelper(webView.getContext()).baseUrl(), name);
        return value == null ? "" : value;
    }
}
