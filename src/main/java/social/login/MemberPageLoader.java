/*
 * Builds a member-page URL from a social login result and loads it in the hosting WebActivity's
 * web view. The query carries the social id, type and email, the saved public IP and FCM instance
 * id, the device maker, model, OS level and network operator, and the image URL when one is given.
 * newFlag picks between the force-add path and the convert landing path. Only the convert path
 * also carries the saved password hash and seed.
 */
package social.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.e4netflavor.R;
import app.webview.WebBridge2;

public class MemberPageLoader {
    public static void loadMemberPage(final Activity activity, final String id, final String type, final String mail, final String imageUrl, boolean newFlag) {
        SharedPreferences mPrefs;
        mPrefs = activity.getSharedPreferences("e4net_pref", Context.MODE_PRIVATE);
        mPrefs.edit();

        final boolean forceAddUser = newFlag;
        String urlPath = forceAddUser ? "/public/member/forceAddSocialUserPage" :   "/member/convertMemberSocialLandingPage";

        // The activity must be a WebActivity; any other activity makes this cast throw
        // ClassCastException.
        WebView webView = ((WebActivity)activity).webView;
        String query;
        try {
            String deviceMakerNm = Build.MANUFACTURER;
            String deviceModelNm = Build.MODEL;
            // For example, SDK level 33 gives "Android 33".
            String deviceOsVerNm = "Android " + Build.VERSION.SDK_INT;
            String deviceTelecomNm = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();

            query =  "id=" + URLEncoder.encode(id, "UTF-8")
                    + "&type=" + URLEncoder.encode(type, "UTF-8")
                    + "&mail=" + URLEncoder.encode(mail, "UTF-8")
                    + "&conectIpAdres=" + URLEncoder.encode(mPrefs.getString(activity.getResources().getString(R.string.SP_public_ip), "0.0.0.0"), "UTF-8")
                    + "&trmnlUno=" + URLEncoder.encode(mPrefs.getString(activity.getResources().getString(R.string.SP_FCM_instance_id), ""), "UTF-8")
                    + "&deviceMakerNm=" + URLEncoder.encode(deviceMakerNm, "UTF-8")
                    + "&deviceModelNm=" + URLEncoder.encode(deviceModelNm, "UTF-8")
                    + "&deviceOsVerNm=" + URLEncoder.encode(deviceOsVerNm, "UTF-8")
                    + "&deviceTelecomNm=" + URLEncoder.encode(deviceTelecomNm, "UTF-8");

            // An empty or null image URL adds no imageUrl parameter at all.
            if(imageUrl != null && imageUrl.length() > 0)
                query += "&imageUrl=" + URLEncoder.encode(imageUrl, "UTF-8");

            // Only the convert path, chosen when newFlag is false, sends the saved hash and seed.
            if (!forceAddUser) {
                query +=
                        "&pin=" + URLEncoder.encode(WebBridge2.savedPasswordHash, "UTF-8")
                        + "&seed=" + URLEncoder.encode(WebBridge2.savedSeed, "UTF-8");
            }

            // The saved admin base URL, or start_url when none is saved, is followed by urlPath,
            // then "?" and the query.
            String url = mPrefs.getString(activity.getResources().getString(R.string.SP_admin_base_url_save), activity.getString(R.string.start_url)) + urlPath;
            webView.loadUrl(url + "?" + query);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
