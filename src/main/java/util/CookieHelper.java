/*
 * Every instance method resolves the base URL anew on each call, so a changed admin URL applies to
 * the next cookie call. Tokens are cleared by setting them to an empty value. flush writes the
 * cookie store to disk.
 */
package util;

import android.content.Context;
import android.webkit.CookieManager;

import net.lanlalix.cherry.e4netflavor.R;

// The WebView's cookies for the server's base URL (the saved admin URL, else start_url).
public class CookieHelper {

    public final Context context;

    public CookieHelper(Context context) {
        this.context = context;
    }

    public String baseUrl() {
        return new AppPreferences(context).getString(R.string.SP_admin_base_url_save, context.getString(R.string.start_url));
    }

    public static String get(String url, String name) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            for (String cookie : cookies.split("; ")) {
                // Splitting at the first '=' only keeps values that contain '='; e.g. "b=x=y"
                // gives "x=y", and a bare "b" gives an empty string.
                String[] pair = cookie.split("=", 2);
                if (pair[0].equals(name)) {
                    return pair.length == 2 ? pair[1] : "";
                }
            }
        }
        // null means the cookie is absent, unlike an empty value; getAccessToken turns both into
        // an empty string.
        return null;
    }

    public void setCookie(String cookie) {
        CookieManager.getInstance().setCookie(baseUrl(), cookie);
    }

    public String getAccessToken() {
        String token = get(baseUrl(), "access_token");
        return token == null ? "" : token;
    }

    public void clearAccessToken() {
        setCookie("access_token=");
    }

    public void clearRefreshToken() {
        setCookie("refresh_token=");
    }

    public void syncCookies() {
        flush();
    }

    public void flush() {
        CookieManager.getInstance().flush();
    }
}
