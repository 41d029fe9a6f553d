/*
 * Static helpers for an Android SDK that read a deep link from an Activity or Intent, remove the
 * abx_tid and abx_tracker_id tracking parameters from its decoded text, and mark links whose URL
 * starts with an app-key-specific link host with is_used_abx_applink=true. Other helpers read
 * stop, pause, all-stop and forget-me flags from a DataRegistry and turn them into a SyncState or
 * a disabled answer; checkSdkDisabled combines handleGdprForgetMe, getDrState and isPauseEnabled
 * for this. The rest parse and format dates, hash strings with MD5 into lowercase hex, and check
 * the active network's transport. The class keeps no fields, so all shared state lives in the
 * DataRegistry each caller passes in.
 */
package io.selvedex.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.SyncState;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.utils.CommonUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DeepLinkUtils {

    /**
     * Widens a signed byte to the range 0..255, so (byte) 0xF0, which is -16 as a byte, becomes
     * 240.
     */
    public static long toUnsignedLong(byte b) {
        return ((long) b) & 0xFF;
    }

    /**
     * Returns null when there is no activity, intent or data; otherwise it re-parses the
     * percent-decoded text, so the result differs from the intent's Uri whenever that Uri held
     * escapes such as %20.
     */
    public static Uri getDeepLinkUri(Activity activity) {
        if (activity == null
                || activity.getIntent() == null
                || activity.getIntent().getData() == null) {
            return null;
        }

        return Uri.parse(Uri.decode(activity.getIntent().getData().toString()));
    }

    /**
     * Edits are made on deeplinkUriString, a decoded copy of dataUri, while processedUri is only
     * used for lookups. dataUri must be non-null, and for hierarchical links dataRegistry must be
     * non-null and hold an app key, because isSelvedexUrl lowercases it.
     */
    public static Uri sanitizeDeepLink(Uri dataUri, DataRegistry dataRegistry) {

        Uri processedUri = Uri.parse(Uri.decode(dataUri.toString()));

        // A '#' would begin a fragment and hide later parameters from getQueryParameter, so each
        // '#' becomes the literal text "%32" for lookups only; the returned string keeps its '#'.
        if (processedUri.toString().indexOf('#') != -1) {
            String encStr = processedUri.toString().replaceAll("\\#", "%32");
            processedUri = Uri.parse(encStr);
        }

        String deeplinkUriString = Uri.decode(dataUri.toString());
        if (processedUri != null
                && processedUri.isHierarchical()) {

            String targetParam = processedUri.getQueryParameter("abx_tid");
            if (targetParam != null) {
                // Rebuilds the name=value text to find it in the decoded string; getQueryParameter
                // returns a decoded value, which matches because deeplinkUriString is decoded too.
                String removeUrl = "abx_tid=" + processedUri.getQueryParameter("abx_tid");

                String replaceUrl = "";

                // query and url string length are equal
                if (processedUri.getQuery().length() == removeUrl.length()) {
                    replaceUrl = "\\?" + removeUrl;
                } else {
                    // add "&" and check index of target string inside length
                    // if it is last
                    if (deeplinkUriString != null
                            && deeplinkUriString.indexOf(removeUrl) == deeplinkUriString.length() - removeUrl.length()) {
                        replaceUrl = "&" + removeUrl;
                    } else {
                        replaceUrl = removeUrl + "&";
                    }
                }

                // only replace existed if deeplink string is not null
                if (!CommonUtils.isNullOrEmpty(deeplinkUriString))
                    deeplinkUriString = deeplinkUriString.replaceFirst(replaceUrl, "");
            } else {
                AbxLog.d("abx_tid doesn't exist", true);
            }
            // Same steps for abx_tracker_id, applied to the string already stripped of abx_tid;
            // the length test still uses processedUri's unchanged query.
            targetParam = processedUri.getQueryParameter("abx_tracker_id");
            if (targetParam != null) {
                String removeUrl = "abx_tracker_id=" + processedUri.getQueryParameter("abx_tracker_id");

                String replaceUrl = "";

                // query and url string length are equal
                if (processedUri.getQuery().length() == removeUrl.length()) {
                    replaceUrl = "\\?" + removeUrl;
                } else {

                    // add "&" and check index of target string inside length
                    // if it is last
                    if (deeplinkUriString != null
                            && deeplinkUriString.indexOf(removeUrl) == deeplinkUriString.length() - removeUrl.length()) {
                        replaceUrl = "&" + removeUrl;
                    } else {
                        replaceUrl = removeUrl + "&";
                    }
                }

                if (!CommonUtils.isNullOrEmpty(deeplinkUriString))
                    deeplinkUriString = deeplinkUriString.replaceFirst(replaceUrl, "");
            } else {
                AbxLog.d("abx_tracker_id doesn't exist", true);
            }

            // Applink case.
            // - There is valid deeplink
            // - check whether it is a tracking url
            // - if so, add query parameter "is_used_abx_applink:true"
            String appKey = dataRegistry.getString(DataKey.STRING_APPKEY, null);
            // The marker is added once: a link whose query already has is_used_abx_applink keeps
            // its text, and appendQueryParameter places the marker after any existing query.
            if (isSelvedexUrl(processedUri, appKey)) {
                if (!CommonUtils.isNullOrEmpty(deeplinkUriString)) {
                    if (processedUri.getQueryParameter("is_used_abx_applink") == null) {
                        Uri copiedUri = Uri.parse(deeplinkUriString);
                        Uri abxAppLink = copiedUri.buildUpon().appendQueryParameter("is_used_abx_applink", "true").build();
                        deeplinkUriString = abxAppLink.toString();
                    }
                }
            }

            // Both branches return the same parsed string; the test only decides whether an error
            // is logged for a link with neither parameter that is not a link-host URL.
            if (!(processedUri.getQueryParameter("abx_tid") == null && processedUri.getQueryParameter("abx_tracker_id") == null && !isSelvedexUrl(processedUri, appKey))) {
                processedUri = Uri.parse(deeplinkUriString);
                return processedUri;
            } else {
                AbxLog.e("Check Linktrace Parameters :: There is no Deeplink information in Activity!", true);
                processedUri = Uri.parse(deeplinkUriString);
                return processedUri;
            }
        }
        // Non-hierarchical links such as mailto: come back decoded but with nothing removed or
        // added.
        return Uri.parse(deeplinkUriString);
    }

    /**
     * With no stop flag stored the state is NORMAL; otherwise the stop flag gives bit 0x02 and the
     * server-sync flag, false when absent, gives bit 0x01. Example: stopped false and synced true
     * give 1, which is INIT_RESTART_SYNCED.
     */
    public static SyncState getDrState(DataRegistry dataRegistry) {
        if (dataRegistry == null) {
            AbxLog.d("DRSTATE :: Cannot get DRState before initialized!", true);
            return SyncState.NORMAL;
        }

        Boolean isSDKStopEnabled = dataRegistry.getBooleanOrNull(DataKey.BOOLEAN_IS_SDK_STOPPED);

        if (isSDKStopEnabled == null) {
            return SyncState.NORMAL;
        }

        boolean isSDKStopServerSync = dataRegistry.getBoolean(DataKey.BOOLEAN_IS_SDK_STOPPED_SERVER_SYNC, false);

        int sum = ((isSDKStopServerSync) ? 0x01 : 0x00) + ((isSDKStopEnabled) ? 0x02 : 0x00);

        SyncState state = SyncState.NORMAL;

        switch (sum) {
            case 0x00:
                state = SyncState.INIT_RESTART_NOT_SYNCED;
                break;
            case 0x01:
                state = SyncState.INIT_RESTART_SYNCED;
                break;
            case 0x02:
                state = SyncState.DELETE_NOT_SYNCED;
                break;
            case 0x03:
                state = SyncState.DELETE_SYNCED;
                break;
            default:
                break;
        }

        return state;
    }

    /**
     * Locale.US keeps digits and names in ASCII whatever the device locale, and GMT+0 makes output
     * UTC. SimpleDateFormat is not thread-safe, so each returned instance should stay with one
     * thread.
     */
    public static SimpleDateFormat createGmtDateFormat(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return sdf;
    }

    /**
     * Runs the same stripping and marking as sanitizeDeepLink, but writes the result back into the
     * activity's intent instead of returning it. A null dataRegistry fails once a hierarchical
     * link is reached.
     */
    public static void processActivityDeepLink(Activity activity, DataRegistry dataRegistry) {
        if (activity == null
                || activity.getIntent() == null
                || activity.getIntent().getData() == null) {
            return;
        }

        Uri orgUriData = Uri.parse(Uri.decode(activity.getIntent().getData().toString()));

        Uri deepLinkData = orgUriData;

        // The '#' replacement affects only deepLinkData, which is used for parameter lookups;
        // deeplinkUriString below keeps the original text.
        if (deepLinkData.toString().indexOf('#') != -1) {
            String encStr = deepLinkData.toString().replaceAll("\\#", "%32");
            deepLinkData = Uri.parse(encStr);
        }

        String deeplinkUriString = Uri.decode(activity.getIntent().getDataString());
        if (deepLinkData != null
                && deepLinkData.isHierarchical()) {
            Uri copiedUri = null;

            String targetParam = deepLinkData.getQueryParameter("abx_tid");
            if (targetParam != null) {
                String removeUrl = "abx_tid=" + deepLinkData.getQueryParameter("abx_tid");

                String replaceUrl = "";

                // query and url string length are equal
                if (deepLinkData.getQuery().length() == removeUrl.length()) {
                    replaceUrl = "\\?" + removeUrl;
                } else {
                    // add "&" and check index of target string inside length
                    // if it is last
                    if (deeplinkUriString != null
                            && deeplinkUriString.indexOf(removeUrl) == deeplinkUriString.length() - removeUrl.length()) {
                        replaceUrl = "&" + removeUrl;
                    } else {
                        replaceUrl = removeUrl + "&";
                    }
                }

                // only replace existed if deeplink string is not null
                if (!CommonUtils.isNullOrEmpty(deeplinkUriString))
                    deeplinkUriString = deeplinkUriString.replaceFirst(replaceUrl, "");
            } else {
                AbxLog.d("abx_tid doesn't exist", true);
            }
            targetParam = deepLinkData.getQueryParameter("abx_tracker_id");
            if (targetParam != null) {
                String removeUrl = "abx_tracker_id=" + deepLinkData.getQueryParameter("abx_tracker_id");

                String replaceUrl = "";

                // query and url string length are equal
                if (deepLinkData.getQuery().length() == removeUrl.length()) {
                    replaceUrl = "\\?" + removeUrl;
                } else {

                    // add "&" and check index of target string inside length
                    // if it is last
                    if (deeplinkUriString != null
                            && deeplinkUriString.indexOf(removeUrl) == deeplinkUriString.length() - removeUrl.length()) {
                        replaceUrl = "&" + removeUrl;
                    } else {
                        replaceUrl = removeUrl + "&";
                    }
                }

                if (!CommonUtils.isNullOrEmpty(deeplinkUriString))
                    deeplinkUriString = deeplinkUriString.replaceFirst(replaceUrl, "");
            } else {
                AbxLog.d("abx_tracker_id doesn't exist", true);
            }

            // Applink case.
            // - There is valid deeplink
            // - check whether it is a tracking url
            // - if so, add query parameter "is_used_abx_applink:true"
            String appKey = dataRegistry.getString(DataKey.STRING_APPKEY, null);
            if (isSelvedexUrl(deepLinkData, appKey)) {
                if (!CommonUtils.isNullOrEmpty(deeplinkUriString)) {
                    if (deepLinkData.getQueryParameter("is_used_abx_applink") == null) {
                        copiedUri = Uri.parse(deeplinkUriString);
                        Uri abxAppLink = copiedUri.buildUpon().appendQueryParameter("is_used_abx_applink", "true").build();
                        deeplinkUriString = abxAppLink.toString();
                    }
                }
            }

            // Only here is the intent changed, and only when the link has a tracking parameter or
            // is a link-host URL, so later getIntent().getData() calls see the cleaned link; other
            // links stay untouched.
            if (!(deepLinkData.getQueryParameter("abx_tid") == null && deepLinkData.getQueryParameter("abx_tracker_id") == null && !isSelvedexUrl(deepLinkData, appKey))) {
                copiedUri = Uri.parse(deeplinkUriString);
                activity.getIntent().setData(copiedUri);
            } else {
                AbxLog.e("Check Linktrace Parameters :: There is no Deeplink information in Activity!", true);
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. Only Wi-Fi or cellular
     * transports count as connected; a network with just another transport, such as Ethernet,
     * gives false, and no check is made that the network actually reaches the internet.
     */
    public static synchronized boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return false;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * True when the intent's hierarchical data carries abx_tid or abx_tracker_id, or is a
     * link-host URL; non-hierarchical data gives false without touching dataRegistry.
     */
    public static boolean hasIntentDeepLink(Intent intent, DataRegistry dataRegistry) {
        if (intent == null
                || intent.getData() == null) {
            return false;
        }

        Uri deepLinkData = intent.getData();
        if (deepLinkData != null
                && deepLinkData.isHierarchical()) {
            String appKey = dataRegistry.getString(DataKey.STRING_APPKEY, null);
            if (deepLinkData.getQueryParameter("abx_tid") != null
                    || deepLinkData.getQueryParameter("abx_tracker_id") != null
                    || isSelvedexUrl(deepLinkData, appKey)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSelvedexUrl(Uri uri, String appKey) {
        return uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".link.service-one.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".link-stage.service-one.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".link-qa.service-one.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".ap2.link.service-two.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".ap2.link-stage.service-two.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".ap2.link-qa.service-two.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".ap1.link.service-two.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".ap1.link-stage.service-two.example")
                || uri.toString().toLowerCase(Locale.ENGLISH).startsWith("https://" + appKey.toLowerCase(Locale.ENGLISH) + ".ap1.link-qa.service-two.example");
    }

    /**
     * Reports the SDK disabled (true) when the registry is null, the forget-me flag is set, the
     * stop state is one of the two DELETE states, or pause is on. Forget-me is checked first, so
     * its callback can run even when the SDK is also paused.
     */
    public static boolean checkSdkDisabled(DataRegistry dataRegistry, Runnable onForgetMeCompleted) {
        if (dataRegistry == null) {
            AbxLog.e("dataRegistry is null", true);
            return true;
        }

        if (!handleGdprForgetMe(dataRegistry, onForgetMeCompleted)) {
            SyncState state = getDrState(dataRegistry);
            if (state == SyncState.DELETE_NOT_SYNCED
                    || state == SyncState.DELETE_SYNCED
                    || isPauseEnabled(dataRegistry)) {
                AbxLog.d("Linktrace Disabled : true", true);
                return true;
            }
        } else {
            AbxLog.d("Linktrace Disabled : true", true);
            return true;
        }

        return false;
    }

    /**
     * Hashes the message's bytes in the platform default charset. Each byte gives two uppercase
     * hex digits through "%02X", so 0x0A gives "0A", and the 32-character result is then
     * lowercased. When MD5 is unavailable the plain message is returned.
     */
    public static String md5Hash(String message) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            //converting byte array to Hexadecimal String
            byte[] bytes = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(String.format("%02X", bytes[i] & 0xff));
            }

            digest = sb.toString().toLowerCase(Locale.ENGLISH);
        } catch (NoSuchAlgorithmException e) {
            AbxLog.w("md5 error: " + e.getMessage(), true);
            digest = message;
        }

        return digest;
    }

    /**
     * Same test as hasIntentDeepLink, applied to the activity's current intent; dataRegistry is
     * read only for hierarchical data.
     */
    public static boolean hasActivityDeepLink(Activity activity, DataRegistry dataRegistry) {
        if (activity == null
                || activity.getIntent() == null
                || activity.getIntent().getData() == null) {
            return false;
        }

        Uri deepLinkData = activity.getIntent().getData();
        if (deepLinkData != null
                && deepLinkData.isHierarchical()) {
            String appKey = dataRegistry.getString(DataKey.STRING_APPKEY, null);
            if (deepLinkData.getQueryParameter("abx_tid") != null
                    || deepLinkData.getQueryParameter("abx_tracker_id") != null
                    || isSelvedexUrl(deepLinkData, appKey)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only a stored value of exactly 1 enables all-stop; a missing key reads as 0 and any other
     * value also gives false.
     */
    public static boolean isAllStopEnabled(DataRegistry dataRegistry) {
        if (dataRegistry == null) {
            return false;
        }

        return dataRegistry.getLong(DataKey.LONG_S3_CONFIG_SELVEDEX_ALL_STOP, 0L) == 1;
    }

    /**
     * True whenever the forget-me flag equals 1, whether or not the callback runs; in that case
     * onForgetMeCompleted must be non-null when the server-sync flag is not 1.
     */
    public static boolean handleGdprForgetMe(DataRegistry dataRegistry, Runnable onForgetMeCompleted) {
        if (dataRegistry == null) {
            return false;
        }

        if (dataRegistry.getLong(DataKey.LONG_GDPR_FORGETME, 0L) == 1) {
            // run the callback only while the forget-me request is not yet synced with the server
            if (!isForgetMeServerSyncEnabled(dataRegistry)) {
                onForgetMeCompleted.run();
            }
            return true;
        }

        return false;
    }


    public static String formatCurrentTime(String pattern) {
        String timeZoneID = null;
        TimeZone tz = null;
        String inServerFormat = null;
        // Formats the current instant with pattern "z" in the default locale to get the device's
        // short zone name, for example "GMT+09:00", then looks that name up as a zone ID;
        // TimeZone.getTimeZone falls back to GMT for names it cannot resolve.
        SimpleDateFormat defaultFormat = new SimpleDateFormat("z", Locale.getDefault());
        timeZoneID = defaultFormat.format(System.currentTimeMillis());

        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        tz = TimeZone.getTimeZone(timeZoneID);
        formatter.setTimeZone(tz);
        // Reads the clock a second time, so the formatted moment is slightly later than the one
        // used to find the zone name.
        inServerFormat = formatter.format(new Date());

        return inServerFormat;
    }

    /**
     * Pause counts as on only for a stored value of exactly 1; missing or any other value gives
     * false.
     */
    public static boolean isPauseEnabled(DataRegistry dataRegistry) {
        if (dataRegistry == null) {
            return false;
        }

        return dataRegistry.getLong(DataKey.LONG_S3_CONFIG_SELVEDEX_PAUSE, 0L) == 1;
    }

    /**
     * The payload entry holds the decoded link with each '#' turned into "%32", while adkey and
     * tracker id entries are added only when non-empty. A non-hierarchical link gives an empty map
     * and an error log.
     */
    public static Map<String, Object> getDeepLinkParams(String deepLink) {
        Uri deepLinkData = Uri.parse(Uri.decode(deepLink));

        if (deepLinkData != null
                && deepLinkData.isHierarchical()) {
            if (deepLinkData.toString().contains("#")) {
                String encStr = deepLinkData.toString().replaceAll("\\#", "%32");
                deepLinkData = Uri.parse(encStr);
            }

            Map<String, Object> params = new HashMap<>();

            params.put("abx:deeplink_payload", deepLinkData.toString());

            String adkey = deepLinkData.getQueryParameter("abx_tid");
            String trackerId = deepLinkData.getQueryParameter("abx_tracker_id");

            if (!CommonUtils.isNullOrEmpty(adkey)) {
                params.put("abx:deeplink_adkey", adkey);
            }

            if (!CommonUtils.isNullOrEmpty(trackerId)) {
                params.put("abx:abx_tracker_id", trackerId);
            }

            return params;
        } else {
            AbxLog.e("ERROR :: Uri is null or parameter doesn't exist in ...", true);
        }

        return new HashMap<>();
    }

    /**
     * Server sync counts as done only for a stored value of exactly 1; a missing key reads as 0.
     */
    public static boolean isForgetMeServerSyncEnabled(DataRegistry dataRegistry) {
        if (dataRegistry == null) {
            return false;
        }

        return dataRegistry.getLong(DataKey.LONG_GDPR_FORGETME_SERVER_SYNC, 0L) == 1;
    }

    /**
     * Returns 0 for null or the literal text "null" and -1 when neither pattern parses. The
     * millisecond pattern is tried first; text with only seconds, like "...T12:30:00", fails it
     * and parses with the second. Both parse in UTC, and parse reads from the start of the text,
     * so trailing text such as a "Z" is ignored.
     */
    public static long parseEndDateLong(String endDateTime) {
        if (endDateTime == null || endDateTime.equals("null")) {
            return 0;
        }

        long msEndDate = 0;

        SimpleDateFormat utcFormatterMS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        utcFormatterMS.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat utcFormatterS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        utcFormatterS.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date endDate = null;

        try {
            endDate = utcFormatterMS.parse(endDateTime);
        } catch (ParseException myException) {
            try {
                endDate = utcFormatterS.parse(endDateTime);
            } catch (ParseException ee) {
                AbxLog.w("getEndDateTimeLong: parse Error", true);
                return -1;
            }
        }

        if (endDate != null)
            msEndDate = endDate.getTime();

        return msEndDate;
    }

    /**
     * getDrState returns NORMAL for a null registry, so a missing registry logs the normal-state
     * message.
     */
    public static void logSdkStopState(DataRegistry dataRegistry) {
        String msg = "";
        SyncState state = getDrState(dataRegistry);
        switch (state) {
            case NORMAL:
                msg = "SDK STOPPED STATE :: normal state!";
                break;
            case INIT_RESTART_SYNCED:
                msg = "SDK STOPPED STATE :: SDK restarted by user, also  synced!";
                break;
            case INIT_RESTART_NOT_SYNCED:
                msg = "SDK STOPPED STATE :: SDK restarted by user, but not synced!";
                break;
            case DELETE_NOT_SYNCED:
                msg = "SDK STOPPED STATE :: Deleting user data requested, but not synced!";
                break;
            case DELETE_SYNCED:
                msg = "SDK STOPPED STATE :: Deleting user data requested, also synced!";
                break;
            default:
                break;
        }

        AbxLog.d(msg, true);
    }

    /**
     * Works like parseEndDateLong, except a parse failure returns 0, which callers cannot tell
     * apart from the epoch itself, and there is no check for null or "null" first.
     */
    public static long parseStartDateLong(String startDateTime) {
        long msStartDate = 0;

        SimpleDateFormat utcFormatterMS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        utcFormatterMS.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat utcFormatterS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        utcFormatterS.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date startDate = null;
        try {
            startDate = utcFormatterMS.parse(startDateTime);
        } catch (ParseException myException) {
            try {
                startDate = utcFormatterS.parse(startDateTime);
            } catch (ParseException ee) {
                AbxLog.w("getStartDateTimeLong: parse Error", true);
                return 0;
            }
        }

        if (startDate != null)
            msStartDate = startDate.getTime();

        return msStartDate;
    }

    /**
     * Gives the same lowercase hex digest as md5Hash by another route: adding 0x100 forces three
     * hex digits, and substring(1) keeps the last two with their leading zero, so 0x0A becomes
     * "10a" and then "0a". Unlike md5Hash, a missing MD5 algorithm returns null.
     */
    public static String md5Hex(String message) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());

            //converting byte array to Hexadecimal String
            byte[] b = md.digest();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < b.length; i++) {
                sb.append(Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1));
            }

            digest = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            AbxLog.e(e, true);
        }

        return digest;

    }
}
