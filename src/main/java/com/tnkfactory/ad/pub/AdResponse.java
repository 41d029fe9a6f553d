/*
 * Turns one ad server reply into a populated AdResponse whose public fields the rest of the SDK
 * reads. applyResponse checks the result code, then copies the top-level settings and saves the
 * timeout and show interval to shared preferences under the ad key. It then picks the first data
 * row that passes the device targeting check. From that row it parses the config and layout JSON,
 * falling back to built-in encoded defaults chosen by adType and adMode, and loads images into the
 * images map. Last, it checks Wi-Fi and may cache the download file locally. failed and resultCode
 * report the outcome, and getError maps resultCode to an AdError, returning FAIL_SYSTEM until a
 * code has been set.
 */
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.adview.AdSettings;
import com.tnkfactory.ad.pub.adview.DeviceUtil;
import com.tnkfactory.ad.pub.adview.AdWebView;
import com.tnkfactory.ad.pub.adview.CacheUtil;
import com.tnkfactory.ad.pub.adview.ImagePair;
import com.tnkfactory.ad.pub.adview.StringDecoder;
import com.tnkfactory.ad.pub.adview.TlsSocketFactory;
import com.tnkfactory.ad.pub.adview.PlatformInfoProvider;
import com.tnkfactory.framework.vo.ValueObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance holds one ad response. Its fields are public and mutable and keep their declared
 * defaults until applyResponse assigns them; on a failed response most stay at those defaults.
 */
public class AdResponse {
    // 응답 데이터
    public boolean failed; // error flag
    /**
     * Holds "S" on success or the server's own code on a server error. applyResponse itself writes
     * "E2" when there is no data or no row matches, and "C1" when the icon image cannot be loaded.
     */
    public String resultCode; // result code
    public String message;
    public String description;
    public String ownerName;

    public String adKey;
    public int adType;
    public int displayWidth;
    public int animationType;
    /**
     * These stay 0 unless an icon URL is present and its image loads; they then take that bitmap's
     * width and height.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    public boolean closeButtonEnabled;
    public String policyUrl;
    public int backCloseAction;

    /**
     * Read as an int from the server; for adType 4 a value of 0 becomes 30 before it is saved to
     * preferences.
     */
    public long showIntervalSeconds;
    public long autoCloseSeconds;
    /**
     * A value of 1 means no Wi-Fi probe is done. Any other value makes applyResponse query the
     * device, and if it is not connected, downloadEnabled is turned off. It is 1 when the server
     * omits it, and forced to 1 when forceWifi is 1.
     */
    public int wifiConnected;
    public String serverBaseUrl;
    public int forceWifi;
    public int muteOnStart;

    /**
     * Starts at 500, and applyResponse turns a server value of 0 or a missing value back into 500,
     * so a response that gets that far never leaves it at 0.
     */
    public long clickDelayMillis = 500L;
    public boolean testMode;
    public int maxShowCount;
    public String configJsonText;
    public String layoutJson;
    public String imagesJsonText;
    public String imageJson;
    public String itemsJson;
    public int viewType;
    /**
     * Stays null when itemsJson is empty or fails to parse; its length sets how many per-item
     * image keys are created.
     */
    public JSONArray itemsArray = null;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public JSONObject layoutJsonObject = null;
    public JSONObject configJsonObject = null;
    /**
     * Keyed by image name. It is filled from two JSON maps, the per-item images, the icon, the
     * main image and the mark image. One ImagePair instance can sit under several keys.
     */
    public Map<String, ImagePair> images = new HashMap<String, ImagePair>();

    public AdWebView adWebView = null;
    /**
     * Holds 5000 until applyResponse replaces it with the server's ad_timeout value, which is also
     * written to preferences.
     */
    public int timeoutMillis = 5000;

    public int adMode;
    /**
     * Falls back to 3600 when the selected row has no value for it.
     */
    public long cacheDurationSeconds;

    public String html;
    public String packageName;
    public String iconImageUrl;
    public String imageUrl;
    public String title;
    public String downloadUrl;
    /**
     * After applyResponse, true means downloadUrl points to a local cached file. It is cleared
     * when the Wi-Fi probe fails or the file cannot be cached.
     */
    public boolean downloadEnabled;
    public String descriptionText;
    public String backgroundUrl;
    public float rating;
    public String buttonText;
    public String youtubeId;
    public String clickAction;
    public String downloadCount;
    /**
     * Both URL lists are null, not empty, when the row value is missing or of an unsupported type.
     */
    public List<String> clickUrls;
    public List<String> impressionTrackingUrls;
    public String advertiserName;
    public String adMarkImageUrl;

    /**
     * Wraps the selected targeting row and is built only when a row matched.
     */
    public AdSettings adRow = null;

    /**
     * Set when the object is constructed, not when applyResponse runs.
     */
    public long createdAtMillis = System.currentTimeMillis();


    /**
     * Maps the result code to an AdError.
     */
    public AdError getError() {
        // The codes applyResponse writes itself map here as well: "E2" gives FAIL_NO_AD and "C1"
        // gives FAIL_NO_IMAGE.
        AdError error = AdError.NO_ERROR;
        // A response without a result code (null) falls to the default: FAIL_SYSTEM.
        switch (String.valueOf(resultCode)) {
            case "S":
                error = AdError.NO_ERROR;
                break;

            case "E1":
                error = AdError.FAIL_INCORRECT_PLACEMENT;
                break;
            case "E2":
                error = AdError.FAIL_NO_AD;
                break;
            case "E3":
                error = AdError.FAIL_SCREEN_ORIENTATION;
                break;
            case "E4":
                error = AdError.FAIL_TEST_DEVICE_NOT_REGISTERED;
                break;
            case "C1":
                error = AdError.FAIL_NO_IMAGE;
                break;
            default:
                error = AdError.FAIL_SYSTEM;
                break;
        }
        return error;
    }

    /**
     * Decode server response into this object.
     */
    public final void applyResponse(Context context, ValueObject vo) {

        // A null or empty reply is reported as "no ad" before any field is touched, so getError
        // returns FAIL_NO_AD.
        if (vo == null || vo.size() == 0) {
            failed = true;
            resultCode = "E2";
            return;
        }

        // check for error
        resultCode = vo.getString(StringDecoder.decode("d47d15a9ea55"));
        // Any code other than "S" keeps the server's code and stops, leaving every other field at
        // its default; getError maps unknown codes to FAIL_SYSTEM.
        if (!"S".equals(resultCode)) {
            failed = true;
            return;
        }

        System.currentTimeMillis();
        message = vo.getString(StringDecoder.decode("c47105a9e055"));
        description = vo.getString(StringDecoder.decode("c574029dd6448367"));
        ownerName = vo.getString(StringDecoder.decode("d56e13a9fc439d"));
        vo.getLong(StringDecoder.decode("d56e13a9e4589d67fa6c"));

        adKey = vo.getString(StringDecoder.decode("d6740095ec6e986f"));

        //광고 요청 TimeOut
        timeoutMillis = vo.getInt("ad_timeout");
        // The preference key joins a fixed prefix with adKey, so each ad key stores its own
        // timeout. apply() writes asynchronously, and a null adKey yields a key ending in "null"
        // through string concatenation.
        PlatformInfoProvider prefer = PlatformInfoProvider.getInstance(context);
        SharedPreferences.Editor editor = prefer.getPreferences(prefer.context).edit();
        editor.putInt("__tnk_0008_" + adKey, timeoutMillis);
        editor.apply();

        adType = vo.getInt(StringDecoder.decode("d6740095ec6e8572e37a"));
        displayWidth = vo.getInt(StringDecoder.decode("d6740095ec6e8262e97a6d47"));
        animationType = vo.getInt(StringDecoder.decode("c776089be8459864fd"));
        // True when the value is absent, since the default is 1, or when it is exactly 1; any
        // other number disables the close button.
        closeButtonEnabled = vo.getInt(StringDecoder.decode("c06d0d9afa52836ef671"), 1) == 1 ? true : false;
        backCloseAction = vo.getInt(StringDecoder.decode("c479029dd65a9472"), 0);

        clickDelayMillis = vo.getLong(StringDecoder.decode("c5740895e26e956eff7e7d"), 0);
        // A delay of 0, including an absent value, would allow instant clicks, so it is replaced
        // with 500 ms.
        if (clickDelayMillis == 0 ) {
            clickDelayMillis = 500L;
        }

        showIntervalSeconds = vo.getInt(StringDecoder.decode("d47d10a9e7429468"));
        autoCloseSeconds = vo.getInt(StringDecoder.decode("d5700e81d65f826ef0"));

        wifiConnected = vo.getInt(StringDecoder.decode("d07c0ea9fa459079e7"), 1);
        muteOnStart = vo.getInt(StringDecoder.decode("d07c0ea9e444856e"), 0);
        forceWifi = vo.getInt(StringDecoder.decode("d07c0ea9fb54866ae17b"), 0);

        // Marking the response as connected here makes the Wi-Fi probe near the end of this method
        // skip, so downloads are not turned off for lack of Wi-Fi.
        if (forceWifi == 1) {
            wifiConnected = 1;
        }
        // For example, adType 4 with a server interval of 0 ends up with showIntervalSeconds = 30;
        // other ad types keep 0.
        if (adType == 4 && showIntervalSeconds == 0) {
            showIntervalSeconds = 30;
        }
        testMode = false;
        // Test mode is on only when the flag is exactly 1; a missing flag or any other value
        // leaves it off.
        if (vo.getInt(StringDecoder.decode("c47613a9ea5d9260cc7d704d"), 0) == 1) {
            testMode = true;
        }
        maxShowCount = vo.getInt(StringDecoder.decode("c5740895e26e8572e37a"), 0);

        configJsonText = vo.getString(StringDecoder.decode("d6740095ec6e9d6aea707157"));
        imagesJsonText = vo.getString(StringDecoder.decode("d6740095ec6e9078e07a7050"));
        viewType = vo.getInt(StringDecoder.decode("c77c0ca9e55e906f"));

        // save showIntervalSeconds to preferences
        prefer = PlatformInfoProvider.getInstance(context);
        // The interval goes under a second prefix, so the timeout and the interval for the same ad
        // key are kept in separate entries.
        SharedPreferences.Editor cacheEditor = prefer.getPreferences(prefer.context).edit();
        // The stored interval already includes the 30-second default applied above for adType 4.
        cacheEditor.putLong("__tnk_0006_" + adKey, showIntervalSeconds);
        cacheEditor.apply();

        // decode each row

        ValueObject row = null;
        // Rows are scanned from index 1 to size() - 1, so index 0 is never tested as a row. The
        // first matching row wins through the break, so the server's row order sets priority. If
        // rows 1 and 2 both match, row 1 is used.
        for (int i = 1, cnt = vo.size(); i < cnt; i++) {
            ValueObject rowAdKit = vo.getRowAsVo(i);
            // A missing flag is read as "Y", which makes the row eligible for targeting without
            // the package check.
            boolean isValidPackage = !"N".equals(rowAdKit.getString(StringDecoder.decode("cf761282d6489f"), "Y"));
            boolean isMatched = false;
            // rows flagged "N" are skipped when the package check passes
            if (isValidPackage || !DeviceUtil.checkPackage(context, rowAdKit.getString(StringDecoder.decode("c76811a9f95a96")))) {
                // The target check gets four strings and two ints from the row and is decided by
                // DeviceUtil.matchesTarget. When a row is skipped, isMatched stays false and the
                // loop moves on.
                isMatched = DeviceUtil.matchesTarget(context,
                        rowAdKit.getString(StringDecoder.decode("c7681185d65f9e7f")),
                        rowAdKit.getString(StringDecoder.decode("c7681185d65e833a")),
                        rowAdKit.getString(StringDecoder.decode("c7681185d65e8339")),
                        rowAdKit.getString(StringDecoder.decode("c7681185d6509f6f")),
                        rowAdKit.getInt(StringDecoder.decode("c96a50a9ea5f85"), 0),
                        rowAdKit.getInt(StringDecoder.decode("c96a53a9ea5f85"), 0));
            }

            if (isMatched) {
                row = rowAdKit;
                break;
            }
        }

        // When no row matches, the result is "no ad". Top-level fields set above stay assigned,
        // and both preference writes have already happened.
        if (row == null || row.size() == 0) {
            failed = true;
            resultCode = "E2";
            return;
        }

        packageName = row.getString(StringDecoder.decode("c77c17a9e055"));
        row.getString(StringDecoder.decode("c76811a9f95a96"));


        adMode = row.getInt(StringDecoder.decode("c77c3e82f04194"));
        // The cache duration falls back to 3600 when the row does not carry it.
        cacheDurationSeconds = row.getLong(StringDecoder.decode("d0790d9fed6e826ef0"), 3600L);

        clickAction = row.getString(StringDecoder.decode("c77c17a9fc439d"));
        html = row.getString(StringDecoder.decode("c77c0c"));
        // serverBaseUrl is set only when html is present, with a built-in default otherwise.
        if (html != null)
        {
            serverBaseUrl = row.getString(StringDecoder.decode("c77c0ca9ed5e9c6afa71"),"https://ads.tnkad.net");
        }
        iconImageUrl = row.getString(StringDecoder.decode("cf7506a9fc439d"));
        imageUrl = row.getString(StringDecoder.decode("cf7b0e98d6448367"));
        title = row.getString(StringDecoder.decode("c77c3e82e0459d6e"));
        descriptionText = row.getString(StringDecoder.decode("c77c3e92ec4292"));
        backgroundUrl = row.getString(StringDecoder.decode("c77c3e92ec429239"));
        rating = row.getFloat(StringDecoder.decode("c77c3e84e8459865f4"));
        downloadCount = row.getString(StringDecoder.decode("c26f0fa9ea5f85"));

        downloadUrl = row.getString(StringDecoder.decode("d07c0ea9fc439d"));
        row.getInt(StringDecoder.decode("d07c0ea9fa5a987b"));
        // Downloads are allowed when the value is absent or exactly 1; this can still be
        // overridden by the Wi-Fi probe and the caching step below.
        downloadEnabled = row.getInt(StringDecoder.decode("d07c0ea9ea509263f6"), 1) == 1 ? true : false;
        youtubeId = row.getString(StringDecoder.decode("df771482fc539454fa7b"));
        buttonText = row.getString(StringDecoder.decode("c77c17a9e75c"));
        row.getString(StringDecoder.decode("c77c17a9e55e9664"));
        advertiserName = row.getString(StringDecoder.decode("c56c00a9e550936eff"));

        adMarkImageUrl = row.getString(StringDecoder.decode("c77c0c97fb5aae7ee173"));
        policyUrl = row.getString(StringDecoder.decode("d6770d9fea48ae7ee173"));


        // This value fills impressionTrackingUrls. It accepts a single String, a String[], a List or an
        // Object[]. Non-string elements go through String.valueOf, so a null element becomes
        // "null". Any other type leaves the list null, not empty.
        Object trackingUrlsObj = row.get(StringDecoder.decode("cf7511a9fd439068f840715132ea"));
        if (trackingUrlsObj instanceof String) {
            impressionTrackingUrls = new ArrayList<String>();
            impressionTrackingUrls.add(trackingUrlsObj.toString());
        } else if (trackingUrlsObj instanceof String[]) {
            impressionTrackingUrls = new ArrayList<String>();
            for (String val : (String[]) trackingUrlsObj) {
                impressionTrackingUrls.add(val);
            }
        } else if (trackingUrlsObj instanceof List<?>) {
            impressionTrackingUrls = new ArrayList<String>();
            for (Object val : (List<?>) trackingUrlsObj) {
                impressionTrackingUrls.add(String.valueOf(val));
            }
        } else if (trackingUrlsObj instanceof Object[]) {
            impressionTrackingUrls = new ArrayList<String>();
            for (Object val : (Object[]) trackingUrlsObj) {
                impressionTrackingUrls.add(String.valueOf(val));
            }
        } else {
            impressionTrackingUrls = null;
        }


        // The click URLs follow the same conversion rules as the impression list above; any
        // unsupported type leaves clickUrls null.
        Object clickUrlsObj = row.get(StringDecoder.decode("c574029dd645836af0745b562cf526"));
        if (clickUrlsObj instanceof String) {
            clickUrls = new ArrayList<String>();
            clickUrls.add(clickUrlsObj.toString());
        } else if (clickUrlsObj instanceof String[]) {
            clickUrls = new ArrayList<String>();
            for (String val : (String[]) clickUrlsObj) {
                clickUrls.add(val);
            }
        } else if (clickUrlsObj instanceof List<?>) {
            clickUrls = new ArrayList<String>();
            for (Object val : (List<?>) clickUrlsObj) {
                clickUrls.add(String.valueOf(val));
            }
        } else if (clickUrlsObj instanceof Object[]) {
            clickUrls = new ArrayList<String>();
            for (Object val : (Object[]) clickUrlsObj) {
                clickUrls.add(String.valueOf(val));
            }
        } else {
            clickUrls = null;
        }


        layoutJson = row.getString(StringDecoder.decode("c77c3e9ae8489e7ee7"));
        imageJson = row.getString(StringDecoder.decode("c77c3e97fa42947fe0"));
        itemsJson = row.getString(StringDecoder.decode("c77c3e86e85694"));

        // The AdSettings is built from the whole selected row, so it sees the same values that
        // were read field by field above.
        adRow = new AdSettings(row);

        // item json
        if (itemsJson != null && itemsJson.length() > 0) {
            // A parse failure is only logged as a005. itemsArray stays null, which makes itemCount
            // 0 and creates no per-item image keys.
            try {
                itemsArray = new JSONArray(itemsJson);
            } catch (Exception e) {
                Logger.e("error #a005 : " + e.toString());
            }
        }

        //
        // decode layout and item data
        //

        boolean configDecoded = false;
        // The server's config text wins when present. Without it, a built-in encoded config is
        // picked by adType, with 4 and 5 sharing one. Any other adType, or a parse failure logged
        // as a002, leaves configDecoded false, which skips layout and image decoding.
        try {
            if (configJsonText == null) {
                String configJsonEnc = null;
                switch (adType) {
                    case 0:
                        configJsonEnc = "dd3a0892ab0bd36ce67660467cb577a493ca065b7e07c4880958a26a5da9e43b3d41cb54eede58fa0f34860faf570a066ccaaa8dc7b40d1c4edf06fa5d5e88663a29b6be447cbada0809bb1c74f9b4983f66c31ac516274562b217f825453e4b8e925f11b91c41dc354553ea7835ac78c92052b9ac65d574b49f977f534a42193fb0f27258b8e63d0fca650e8308afe83f4b1a7e39a1b32e02c2b2573f75eb480bce83317ebd34771acc1758916ef8c07438d2401437580dc0dd7f43710f395b0dfa6f3e37b4e627c62152713691bdfd17d1a0f3624bb7c0da41a277fc03fab3d53796f985ec5bae223bb0e89ff8798fa124828cc4118fa632abe7649e58782476ccea82740dcb5ac1d80d2d32a53b82c030ef42fad46f960c84ce2825aadb7615a61a4ce854183da2ec379a0ddf3c314115c60014e8293b";
                        break;
                    case 1:
                        configJsonEnc = "dd3a0892ab0bd36ce67660467cb577a493ca065b7e07c4880958a26a5da9e43b3d41cb54eede58fa0f34860faf570a066ccaaa8dc7b40d1c4edf06fa5d5e88663a29b6be447cbada0809bb1c74f9b4983f66c31ac516274562b217f825453e4b8e925f11b91c41dc354553ea7835ac78cc3c5ce9bf70c872f9879c625d1c530433e6ea6a22c2e83359db7802a834a3eb3c564a6621b3fb3002c2b2573f75eb0c05c0d52063b11f5b00df081f8976e8c2202c804e1a775d35edc065587b49215314f42f3b0f98e121db255c362e89afb509d1a0f3624bb7c0905cf763ae0df4f3d00faaf586ef46fe3a23a2a081f82f8fa124828cd61f81e53faee96dd24060742894bc8c7a42c749d4d60a612abd299eda65af0abd9c2e8a58d6ce3a74e5986913e54c18e64c4872f4e43b80468a70701758d60959e611645508a3";
                        break;
                    case 4:
                    case 5:
                        configJsonEnc = "dd3a0892ab0bd36ce67660467cb577a493ca065b7e07c4880958a26a5da9e43b3d41cb54eede58fa0f34860faf570a066ccaaa8dc7b40d1c4edf06fa5d5e88663a29b6be447cbaab0e";
                        break;
                }
                // The encoded text is decoded only when a built-in default was chosen for this
                // adType.
                String configText = (configJsonEnc != null) ? StringDecoder.decode(configJsonEnc) : null;
                if (configText != null) {
                    configJsonObject = new JSONObject(configText);
                    configDecoded = true;
                }
            } else {
                configJsonObject = new JSONObject(configJsonText);
                configDecoded = true;
            }
        } catch (Exception e) {
            Logger.e("error #a002 : " + e.toString());
        }

        boolean layoutDecoded = false;
        // The layout is attempted only once a config exists, so a missing config also means no
        // layout and no layout images.
        if (configDecoded) {
            try {
                // Without server layout text, a built-in layout is chosen by adMode 1, 3, 4, 5 or
                // 6. Each mode except 5 has one variant for adType 0 or 1 and another for all
                // other types. Any other adMode leaves layoutDecoded false.
                if (layoutJson == null) {
                    String layoutJsonEnc = null;
                    switch (adMode) {
                        case 1:
                            {
                                if (adType == 0 || adType == 1) {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c359a18564e40f71c059ec050c4b389ca68ed2f1441c168405fc1e08cf286160f5e9513db39f1c45f04274a0fa893f618e148c5c270024e454aa210369089e8c0949f4061a80721000ac6530ef25982e5ce9ba78d86ffe879c71430e431169beea2261eea37059952c56fe0aaced37571a7e39fde72a4688f6423a72e10f05d6c67824a808701ad91c58916ea69f7727d2116b28";
                                } else {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c359a18564e40f71c059ec050c4b389ca68ed2f1441c168405fc1e08cf286160f5e9513db39f1c45f04274a0fa893f618e148c5c270024e454aa210369089e8c0949f4061a80721000ac6530ef25982e5ce9ba78d86ffe879c71400e431169beea2261eea37059952c56fe0aaced37571a7e39e3e73c4688f6423a72e10f05d6c67824a808701ad91c58916ea69f7727d2116b28";
                                }
                                break;
                            }

                        case 3:
                            {
                                if (adType == 0 || adType == 1) {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c698011e1b46c7851f45f5245db5be3e33189700fcd433a3017f8145fc190d4b38e5b4c1daf2030418c712e91600cf65797cfbbf492ea2d44909a41132a6f9c22126d74bc943275362a70ae123086a4bc0c55f1ca61741ca355b57ef6b38ac6edf7b19afb9799e21a4958a71035f530824b0f2612cb8b97c1ac37858e65aeca63155512375b3f16a0888a0137531e00b558b9e3a24f3493543d202569a7cae803c79c00846790f709e9069417c5d5c1b4ead633d4afdb06dcd3a152e20c8afec1595fcb76549a5cf821ca325f20daca8c20dd7accbf74cf46c3bacb28ef72dcbf9368891d7118faf3babe762c84060676a94eada3318de77c5de0f607aa5318cc62cf908abd679dc5ac0c02674bddf6204db5314be135b64f4b460905fc73270591fcd1169e10d364d77e4322cf7a0496b7757565cefae8b2984a164353aad65a1b5999b7d4bfe4a762255455d530978d4ec4473cb68efd994d94ff88dadcf81d97878b330ef821831e0b1d74f855986c26fdef35efb013a70e05fdae865399faa296e6389e83deddb4657b3b4fdaaaa209fbbfe9be6ca745843301d2c42ebfd8db60e70687c0dcfab88da150416deb889ae6a1e953a9ec19b7346e0cd089f67b18dc3139e89ae9ed93188902d7ecc069d03676529ae9ee0f4297e59ac7f19252290211bb0743bf4cb2efe354cf3b7bb4c44a824e80bc0f854d6e72cf94f030d8966609842597077826991d816e010824da8d9a05a7daae5342e5b7bed8833932d32c53d5b85d33ccac3b33ca5d4a2e7c280ec7be03ef8c8f09632d786a6fbdf62134fcddea73b58926d0871612a1bbd03d1ce6e85082d6a7ea4e25f52506f63bb18e2255d0a3555af646a66be61a140d5347d82498856db8415b439200ac19a2e7d5e48b3305284d9b7aaeefb2b39b91df0708dbc0cc566019d362dad658d7fb868767060c520a8cf4f3cc823c625dd1024ea5acdb07d8a400daef4a9c5b51c1250e610c552e126ee9bc831d3e3513b820e3adf28c49cb363ac2bf72d4fc01295fa02c2f36a008a4aa3e5254281d6987ebc918347256afffbc9f610feb790d7a20b4223f66824214a7ac945bfa24b49a5943dfc9978432c4f5644080575c26a2a5d49e45214800cca81f7b41c544b955d7b2a9c77fceb6257c528fa04939d21c008";
                                } else {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c346a58066ee0f71c059ec050c4b389cb98ad7f34e1c478a0dbd160088307931bda6512cacd45f09a60126a6b4da7e63c108c742274562b107ec340f2653ced61b01a6504fd265534ee7637fb473d12e11a7a476d239ac87d47f051c0b4338f1a93c65b8f02e578d7c19a802afea72031a2874f6a46a19f9a9";
                                }
                                break;
                            }

                        case 4:
                            {
                                if (adType == 0 || adType == 1) {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c358b8896fa3017f9654e5104b5320c9aa8191eb0d4518cf12bd4546cb6e3631aba01272e5820a5bb75a6ce1ff8d3d6dc94b8c05720024b206aa7a45365988970949f40002847e5d18b43d71ac23916517a5ef2b9e77bac7847f534d440027f7ea6a31b6e87e18db7415b249faa63c565f2b39ec9635";
                                } else {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c358b8896fa3017f9654e5104b5320c9aa8191eb0d4518cf12bd4546cb6e3631aba01272e5820a5bb75a6ce1ff8d3d6dc94b8c05720024b206aa7a45355988970949f40002847e5d18b43d71ac23916517a5ef2b9e69bad1847f534d440027f7ea6a31b6e87e18db7415b249faa63c565f2b39ec9635";
                                }
                                break;
                            }

                        case 5:
                            {
                                layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c35dbe856ae50f71c059ec050c4b389ca291d2ff451c478a0dbd160088307931bda6512cacd45f09a60126a6b4da7e63c108c742274562b107ec340f2653ced51b01a6504fd265534ee7637fb473d12e11a7a476d239ac87ca7f131c0b4338f1a93c65b8f02e578d7c19a802afea72031a2874f6a46a19f9a9";
                                break;
                            }

                        case 6:
                            {
                                if (adType == 0 || adType == 1) {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c698011e1b46c7851f45f5245db5be3e33189700fcd433a3017f8145fc190d4b38e5b4c1daf2030418c712e61011de7f3935fbe7122abe861609e85a2face3942968c94b8c05720d29b206aa7a563459c0c55904a21b0cd22d0214bb3a6fbb6edf6d1ca2aa7f9e21b4c6842e5d4505082fb0f27261fea37c14c13f56fe1fb9f4351b026672fcaa2f0186f8132e7ae91e4fcecd6636e5497612c21b158976fbdc323b930d5a301d68839e284c7944640703e22f3544b3b0798b2756216bdae3a74b95f7a5605dfd97c614b62bef1fbca19e58d7bacbe045e56846f2ff8cf02d9dab368ad8961fd0eb25e0e96e9e5878373ecca1da3a05880484c51a7f6da5318c8231e71aef9c3dcd55c2966274f3972b5ca64818ad11112af4bf69c403c76a37550eea0659f91b340a6ffc2036b3ea0d7f7856584e92edcf7fdbfb710e20a770aab58f9b2d1ff35d3a2c4d134a0709058cb753648824a4cfcfd757bbdde68598e76579f864efd95e68afef8909d957d29e62c9b14df147387ee9518de86b2fdce6627b7ecfb77fb7d54818a6bfeaa6e63887edabcfa3d83c0a186c493c5ae5f690e352707d351f8aaa98da150b4596fe98b87148e67b85d4846446e0cd4c8279a3c989578f86acc89d31c6d86426b11d9110652f67ae95fba2757e01eb6508162e886f4ee03765bf9839f67106b7b6af4b54e37cb35d9fb119a5b628e258465ec5756cde034b3825cc3999c74df01ac45ce080e1483ff3eb7f2d0b20b98023897b69d62855d3c72ddd86e070e59bf4a29d8abe7bf732ed8da5ce228590b4ec922a184f8898e46d139467493f226a1bf755849c66c640686165f2ac120e422731ff4da770051a6743bf613e72ec6faf03d72c7d8a498856db8555b578670a80d9287f4f52ce691fda86a1f8f8e93773ef1fe63ad9ea0ed366019d232ba178bd62f3283131368e72fb89133c9064ca34fa0714f541c6fe228a4a57aab0e381b11d2b55ab508854a664b8f4c33ecfb6433997593797689ed6f727fb64bb160e9616d5e40291b52a188409a5ef1b538598db2eead2d1127f36bba294af40fda090c5ad044067ac7d26674a68d019e6ac005fe6da76f2df2f137206150443166290352a0b47ef1d59c51a8bccb9a6570a0ed15d206bda2ef7f56241c536f41795d07ea744956519196390346a85bf8973c8651a598390d2b111fb0c6d4953c4105a7a8f753ca8f81c4f0a3582f318e0";
                                } else {
                                    layoutJsonEnc = "dd3a158ff954d331b173655a31ec21f2c69800112d49cccb4a6cac3c16e1e4627749c349a39177f44f38c001b7011019679cf5c1caf9544a4fc413bd0248d1283234fbf1123fa39b1259b95a7ae1e2992c6f8e53824e680827a34ca462106d0d988f095ff4435394671016ac7e3cfa2b922e4afae133dd77ffc2c8714b1c554d3fb0e47273f9ab731e8d274bf049a1e72450572a39abe9240bc3bb13244ef0";
                                }
                                break;
                            }
                    }
                    String layoutText = (layoutJsonEnc != null) ? StringDecoder.decode(layoutJsonEnc) : null;
                    if (layoutText != null) {
                        layoutJsonObject = new JSONObject(layoutText);
                        layoutDecoded = true;
                    }
                } else {
                    // Server layout text is parsed as given; a parse error is logged as a004 and
                    // layoutDecoded stays false.
                    layoutJsonObject = new JSONObject(layoutJson);
                    layoutDecoded = true;
                }

            } catch (Exception e) {
                Logger.e("error #a004 : " + e.toString());
            }
        }



        // decode images
        if (layoutDecoded) {

            // for each image in JSON
            try {
                // The image maps below load only when a layout was decoded; the icon, main image
                // and mark image after this block load either way. Empty URLs are skipped. A JSON
                // failure logs a001 and skips the rest of this map, but entries already added
                // stay.
                if (imagesJsonText != null && imagesJsonText.length() > 0) {
                    JSONObject json = new JSONObject(imagesJsonText);
                    for (Iterator<String> iter = json.keys(); iter.hasNext();) {
                        String key = iter.next();
                        String url = json.optString(key);
                        if (url.length() > 0) {
                            images.put(key, new ImagePair(context, url));
                        }
                    }
                }

            } catch (Exception e) {
                Logger.e("error #a001 : " + e.toString());
            }

            // itemCount is 0 when the items are missing or failed to parse, so no indexed keys are
            // made.
            int itemCount = 0;
            if (itemsArray != null) {
                itemCount = itemsArray.length();
            }

            // for each image in JSON
            try {
                // These entries are added after the first map, so a shared key overwrites it. Each
                // URL is also registered per item: with itemCount 3 and key "k", the keys "k",
                // "k_0", "k_1" and "k_2" all hold the same ImagePair instance.
                if (imageJson != null && imageJson.length() > 0) {
                    JSONObject json = new JSONObject(imageJson);
                    for (Iterator<String> iter = json.keys(); iter.hasNext();) {
                        String key = iter.next();
                        String url = json.optString(key);
                        if (url.length() > 0) {
                            ImagePair ip = new ImagePair(context, url);
                            images.put(key, ip);
                            // register the same image under each item index
                            for (int i = 0; i < itemCount; i++) {
                                images.put(key + "_" + i, ip);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Logger.e("error #a003 : " + e.toString());
            }

            // item json parsing 및 images 에 추가
            for (int i = 0; i < itemCount; i++) {
                JSONObject item = itemsArray.optJSONObject(i);
                if (item != null) {
                    // image
                    String imageUrl = item.optString(StringDecoder.decode("d6710c97ee54"));
                    if (imageUrl.length() > 0) {
                        images.put(StringDecoder.decode("d6710c97ee54") + "_" + i, new ImagePair(context, imageUrl));
                    }
                }
            }

            // default close button shape
            Iterator<String> iter = images.keySet().iterator();
            // Any key containing "close" that has no loaded image gets a bitmap drawn from the
            // btn_close_shape drawable at its intrinsic size. put replaces the value of an
            // existing key without changing the HashMap's key set, so the iterator continues.
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.contains("close")) {
                    ImagePair ip = images.get(key);
                    if (ip == null || ip.firstImage == null) {
                        Resources res = context.getResources();
                        Drawable shape = res.getDrawable(R.drawable.btn_close_shape);

                        Bitmap bm = Bitmap.createBitmap(shape.getIntrinsicWidth(), shape.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bm);
                        shape.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        shape.draw(canvas);
                        ip = new ImagePair(bm);
                        images.put(key, ip);
                    }
                }
            }

        }

        // prepare ad icon image
        if (iconImageUrl != null && iconImageUrl.length() > 0) {
            // A failed icon load fails the whole response with "C1". Fields set above remain, and
            // the return skips the Wi-Fi check, the download and the final failed = false.
            ImagePair ip = new ImagePair(context, iconImageUrl);
            if (ip.firstImage == null) {
                failed = true;
                resultCode = "C1";
                return;
            }

            // The icon is stored under two keys that share one instance, and its bitmap size
            // becomes imageWidth and imageHeight.
            images.put(StringDecoder.decode("c77c089be85694"), ip);
            images.put(StringDecoder.decode("c77c089be8569439"), ip);

            if (ip.firstImage != null) {
                imageWidth = ip.firstImage.getWidth();
                imageHeight = ip.firstImage.getHeight();
            }
        }

        if (imageUrl != null && imageUrl.length() > 0) {
            // The main image is also stored under two keys, but unlike the icon a failed load here
            // does not fail the response.
            ImagePair ip = new ImagePair(context, imageUrl);
            images.put(StringDecoder.decode("c77c0895e65f"), ip);
            images.put(StringDecoder.decode("c77c0895e65fc3"), ip);
        }

        if (adMarkImageUrl != null && adMarkImageUrl.length() > 0) {
            // The mark image is added only when a URL is present; its load result is not checked.
            images.put(StringDecoder.decode("c77c0c97fb5a"), new ImagePair(context, adMarkImageUrl));
        }

        // A device counts as connected when WifiInfo reports a nonzero IP address. Any exception
        // is logged as f006 and treated as not connected.
        if (wifiConnected != 1) {
            // is device connected to wifi
            boolean connected = false;
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifi = wm.getConnectionInfo();
                if (wifi != null) {
                    if (wifi.getIpAddress() != 0) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                Logger.e("error #f006 : " + e.toString());
            }

            // Not being connected turns off downloadEnabled, which also skips the caching block
            // below.
            if (connected) {
                wifiConnected = 1;
            } else {
                downloadEnabled = false;
            }
        }

        // The cache file is named from a hash of the download URL, so a file that already exists
        // is reused without any network request.
        if (downloadEnabled && downloadUrl != null) {

            Context ctx = context;
            // startTS is taken before connecting, so connect time also counts toward the 5000 ms
            // total budget checked in the read loop.
            long startTS = System.currentTimeMillis();
            String timeoutErrorMessage = "socket timeout";
            String localPath = null;
            String fileName = CacheUtil.hashUrl(downloadUrl);
            if (fileName != null) {
                File file = CacheUtil.getExternalFile(ctx, fileName);
                if (file != null) {
                    // saved starts true so that an existing cached file is treated as saved and
                    // its path is used.
                    boolean saved = true;
                    if (!file.exists()) {
                        HttpsURLConnection conn = null;
                        InputStream in = null;
                        FileOutputStream out = null;
                        try {
                            URL url = new URL(downloadUrl);
                            // A URL that does not open an HTTPS connection fails this cast, and
                            // the ClassCastException lands in the Throwable catch below like any
                            // other failure.
                            conn = (HttpsURLConnection) url.openConnection();
                            conn.setConnectTimeout(2000);
                            conn.setReadTimeout(10 * 1000);

                            // The connection uses the TLS socket factory from TlsSocketFactory
                            // rather than the platform default.
                            conn.setSSLSocketFactory(new TlsSocketFactory());

                            if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                                in = conn.getInputStream();
                                out = new FileOutputStream(file);
                                byte[] buf = new byte[4096];

                                int len;
                                // Elapsed time is checked each time a 4096-byte read returns. Once
                                // more than 5000 ms have passed since startTS, the next chunk
                                // throws a timeout instead of being written.
                                while ((len = in.read(buf, 0, buf.length)) != -1) {
                                    long delta1 = System.currentTimeMillis() - startTS;
                                    if (delta1 > 5000) {
                                        throw new SocketTimeoutException(timeoutErrorMessage);
                                    }
                                    out.write(buf, 0, len);
                                }
                            } else {
                                // Any other status leaves no file: nothing was saved.
                                saved = false;
                            }

                        } catch (Throwable e) {
                            // Any failure, including the timeout, deletes the partial file.
                            // Otherwise a later call would see that the file exists and reuse a
                            // truncated download as cache.
                            saved = false;
                            file.delete();
                            Logger.e("error #1004 : " + e.toString());
                        } finally {
                            // The two streams are closed in separate try blocks so that a failure
                            // closing one does not skip closing the other.
                            try {
                                if (in != null) {
                                    in.close();
                                }
                            } catch (IOException e) {
                            }
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (IOException e) {
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }

                        // Old cache files are pruned only after a new file was downloaded and
                        // saved, not when an existing file was reused.
                        if (saved) {
                            CacheUtil.cleanupOldFiles(ctx);
                        }

                    }

                    if (saved) {
                        localPath = file.getPath();
                    }
                }
            }

            // With no local path (null hash, no file location, or a failed download), downloads
            // are disabled. Otherwise downloadUrl is replaced by the local file path, which
            // callers then read from that field.
            if (localPath == null) {
                downloadEnabled = false;
            } else {
                downloadUrl = localPath;
            }

        }

        // Reached only on the full success path; every early return above leaves failed set to
        // true.
        failed = false;
    }

}
