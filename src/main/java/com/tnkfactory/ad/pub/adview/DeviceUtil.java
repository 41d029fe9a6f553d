package com.tnkfactory.ad.pub.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tnkfactory.ad.Logger;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DeviceUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The network operator code and the country (ISO) of the SIM, or of the locale without one. */
    public static String[] getCarrierInfo(Context context) {
        String operator = "", country = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm.getNetworkOperator();
            country = tm.getSimCountryIso();
        } catch (Exception e) {
            Logger.e("error #f004 : " + e);
        }
        return new String[] { operator == null ? "" : operator, isEmpty(country) ? Locale.getDefault().getCountry() : country };
    }

    public static boolean hasPlayServices(Context context) {
        return isPackageInstalled(context, "com.google.android.gms");
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean checkPackage(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A stable id of this app on this device. */
    public static String getDeviceId(Context context) {
        return UUID.nameUUIDFromBytes((getAndroidId(context) + context.getPackageName()).getBytes()).toString();
    }

    /**
     * An ad row's targeting: the four lists name packages of which one must be installed, the two
     * numbers bound the SDK level. Unset parts match.
     */
    public static boolean matchesTarget(Context context, String packages1, String packages2, String packages3, String packages4, int minSdk, int maxSdk) {
        for (String list : new String[] { packages1, packages2, packages3, packages4 }) {
            if (isEmpty(list)) continue;
            boolean any = false;
            for (String p : list.split(",")) {
                any |= isPackageInstalled(context, p.trim());
            }
            if (!any) return false;
        }
        return (minSdk == 0 || Build.VERSION.SDK_INT >= minSdk) && (maxSdk == 0 || Build.VERSION.SDK_INT <= maxSdk);
    }

    public static boolean isWideLayout(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Opens the URL in the browser, in a new task when asked or when the context is no Activity. */
    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("error #f005 : " + e);
        }
    }

    public static void launchUrl(Context context, String url, boolean newTask) {
        openUrl(context, url, newTask);
    }

    /** The ad server's click address: base with the landing URL, ad id, view tag and the item's values. */
    public static String buildClickUrl(String base, String target, String adId, int viewTag, Map<String, Object> params) {
        if (isEmpty(base)) {
            return target;
        }
        Uri.Builder b = Uri.parse(base).buildUpon()
                .appendQueryParameter("url", target)
                .appendQueryParameter("ad", adId)
                .appendQueryParameter("tag", String.valueOf(viewTag));
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                b.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return b.build().toString();
    }

    public static String buildUrl(String base, String target, String adId, int viewTag, Map<String, Object> params) {
        return buildClickUrl(base, target, adId, viewTag, params);
    }
}
