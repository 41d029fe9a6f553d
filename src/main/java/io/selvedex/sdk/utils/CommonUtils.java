/*
 * Shared static helpers for the SDK: null-or-empty checks, timer cancellation, conversions among
 * Map, Bundle and JSONObject, UTC timestamp strings, locale formatting, value type tagging, size
 * limits on event properties, and list chunking. The JSON helpers build on one another. The Map
 * overload of parseValueWithDataType turns the map into a JSONObject, tags each value, then
 * converts the result back with getMapFromJSONObject. The truncate overloads call one another
 * recursively, so nested strings, objects and arrays are all limited in one pass. No state is kept
 * between calls apart from the SdkConfig singleton, which supplies the property limit.
 */
package io.selvedex.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.helper.DeepLinkUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Picks where parseValueWithDataType puts the type name: before the value for PREFIX, after it
     * for SUFFIX.
     */
    public enum FixType {
        PREFIX,
        SUFFIX
    }

    public static boolean isNullOrEmpty(String source) {
        if (source == null) {
            return true;
        }
        if (source.isEmpty()) {
            return true;
        }

        return false;
    }

    public static boolean isNullOrEmpty(Object[] arr) {
        if (arr == null) {
            return true;
        }
        if (arr.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNullOrEmpty(Bundle bundle) {
        if (bundle == null) {
            return true;
        }
        if (bundle.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNullOrEmpty(List arr) {
        if (arr == null) {
            return true;
        }
        if (arr.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNullOrEmpty(Map map) {
        if (map == null) {
            return true;
        }
        if (map.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Only the exact lowercase text "null" maps to Java null, so "NULL" or " null" come back
     * unchanged; a null input is returned as is.
     */
    public static String convertNullStringToNull(String str) {
        if (str != null && str.equals("null")) {
            return null;
        }
        return str;
    }

    public static void cancelCountDownTimer(CountDownTimer countDownTimer) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A cleared or null reference resolves to null, which the TimerTask overload ignores.
     */
    public static void cancelTimerTask(WeakReference<TimerTask> weakReference) {
        cancelTimerTask(weakReference != null ? weakReference.get() : null);
    }

    public static void cancelTimerTask(TimerTask timerTask) {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    public static void cancelTimer(WeakReference<Timer> weakReference) {
        cancelTimer(weakReference != null ? weakReference.get() : null);
    }

    /**
     * cancel stops future runs and purge then drops cancelled tasks from the timer's queue; any
     * exception is logged rather than thrown.
     */
    public static void cancelTimer(Timer timer) {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Every value is stored with putString, so the Bundle holds only strings, and a null map value
     * becomes a null string entry.
     */
    public static Bundle convertToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }

    /**
     * A put that throws ends the loop, so entries after it are missing from the returned object,
     * which is still returned rather than discarded.
     */
    public static JSONObject getJSONObjectFromMap(Map<String, Object> map) {
        final JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        return json;
    }

    /**
     * Nested JSONObjects become nested maps by recursion, while JSONArrays and JSONObject.NULL are
     * copied as they are; on a JSONException the keys read so far are kept.
     */
    public static Map<String, Object> getMapFromJSONObject(JSONObject jsonObj) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keysItr = jsonObj.keys();
        try {
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = jsonObj.get(key);
                if (value instanceof JSONObject) {
                    value = getMapFromJSONObject((JSONObject) value);
                }
                map.put(key, value);
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
        return map;
    }

    /**
     * Uses the same millisecond pattern with a literal Z as getUTCDataBaseFormat, but takes its
     * formatter from DeepLinkUtils.createGmtDateFormat.
     */
    public static String getCurrentUTCInDBFormat() {
        SimpleDateFormat current_format = DeepLinkUtils.createGmtDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return current_format.format(new Date(System.currentTimeMillis()));
    }

    public static String getUTCDataBaseFormat(long localTime) {
        // A new formatter is built on each call and set to GMT+0, so the literal Z in the pattern
        // matches the zone actually used for formatting.
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
        d.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return d.format(new Date(localTime));
    }

    public static String getCurrentUTCInDBFormat(long localTime) {
        SimpleDateFormat current_format = DeepLinkUtils.createGmtDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return current_format.format(new Date(localTime));
    }

    /**
     * Prefers the first locale in the context's configuration on API 24 and above, otherwise the
     * default locale, and returns "unknown" when the result is empty. The underscore parts decide
     * the output: "en" is returned unchanged, "ko_KR" becomes "KO", and "zh_CN_#Hans" becomes
     * "ZH-HANS" after the hash sign is removed.
     */
    public static String getLanguage(Context context) {
        String result = Locale.getDefault().toString();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && (context != null
                    && context.getResources() != null
                    && context.getResources().getConfiguration() != null
                    && context.getResources().getConfiguration().getLocales() != null
                    && context.getResources().getConfiguration().getLocales().size() > 0)
            ) {
                String tempResult = context.getResources().getConfiguration().getLocales()
                        .get(0)
                        .toString();
                if (tempResult != null && !tempResult.equals("")) {
                    result = tempResult;
                }
            }
        } catch (Exception e) {
            AbxLog.e("GetLanguage Error: ", e, true);
            // On failure only the language code, such as "en", is used, so the later split yields
            // one part and the value is returned as is.
            result = Locale.getDefault().getLanguage();
        }

        if (isNullOrEmpty(result)) {
            return "unknown";
        }

        String[] localeArray = result.split("_");
        if (localeArray.length < 2) {
            return result;
        } else if (localeArray.length == 2) {
            return localeArray[0].toUpperCase(Locale.ENGLISH);
        }

        localeArray[2] = localeArray[2].replaceAll("#", "");
        return localeArray[0].toUpperCase(Locale.ENGLISH) + "-" + localeArray[2].toUpperCase(Locale.ENGLISH);
    }

    /**
     * Produces "millis:uuid", for example "12345:" followed by a random UUID, so the creation time
     * can be read back from the part before the colon.
     */
    public static String randomUUIDWithCurrentTime() {
        return System.currentTimeMillis() + ":" + UUID.randomUUID().toString();
    }

    public static String randomUUIDWithCurrentTime(long localTime) {
        return localTime + ":" + UUID.randomUUID().toString();
    }

    /**
     * Tags each non-empty value with its data type, as "type:value" for PREFIX
     * or "value:type" otherwise.
     */
    public static Map<String, Object> parseValueWithDataType(Map<String, Object> propertyMap,
                                                             FixType fixType) {
        // Routing through JSON lets both overloads share one tagging routine; every value in the
        // returned map is a String, such as "long:30" for PREFIX or "30:long" for SUFFIX.
        JSONObject json = getJSONObjectFromMap(propertyMap);
        return getMapFromJSONObject(parseValueWithDataType(json, fixType));
    }

    /**
     * Builds a new object and leaves the input unchanged; a null input yields an empty object.
     */
    public static JSONObject parseValueWithDataType(JSONObject json, FixType fixType) {
        JSONObject updatableJson = new JSONObject();

        if (json != null) {
            try {
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object obj = json.get(key);

                    // JSONObject.NULL entries and empty strings are left out of the result rather
                    // than tagged.
                    if (obj != null && obj != JSONObject.NULL && !"".equals(obj)) {
                        StringBuilder sb = new StringBuilder();

                        if (obj instanceof String) {
                            sb.append("string");
                        } else if (obj instanceof Boolean) {
                            sb.append("boolean");
                        } else if ((obj instanceof Integer) || (obj instanceof Long)) {
                            sb.append("long");
                        } else if ((obj instanceof Double) || (obj instanceof Float)) {
                            sb.append("double");
                        } else {
                            sb.append("string");
                        }

                        if (FixType.PREFIX == fixType) {
                            sb.append(":");
                            sb.append(obj);
                        } else {
                            // Inserting at index 0, first the colon and then the value, turns
                            // "long" into "30:long".
                            sb.insert(0, ":");
                            sb.insert(0, obj);
                        }

                        updatableJson.put(key, sb.toString());

                    }
                }
            } catch (JSONException e) {
                AbxLog.e(e, true);
            }
        }

        return updatableJson;
    }

    /**
     * Keeps only the first 1024 chars, so a 1500-char value keeps indices 0 to 1023; the argument
     * must not be null.
     */
    public static String truncate(String str) {
        if (str.length() > 1024) {
            return str.substring(0, 1024);
        }
        return str;
    }

    /**
     * Replaces each string, object or array element in place with its truncated form and returns
     * the same array; numbers, booleans and JSONObject.NULL are skipped. The exact class checks
     * mean subclasses of JSONObject or JSONArray are not descended into.
     */
    public static JSONArray truncate(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return new JSONArray();
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            Object jsonArrayObject = jsonArray.get(i);
            if (jsonArrayObject.getClass().equals(String.class)) {
                jsonArrayObject = truncate((String) jsonArrayObject);
            } else if (jsonArrayObject.getClass().equals(JSONObject.class)) {
                jsonArrayObject = truncate((JSONObject) jsonArrayObject);
            } else if (jsonArrayObject.getClass().equals(JSONArray.class)) {
                jsonArrayObject = truncate((JSONArray) jsonArrayObject);
            } else {
                continue;
            }
            jsonArray.put(i, jsonArrayObject);
        }
        return jsonArray;
    }

    /**
     * Changes the object in place. Keys over 50 chars are removed, String values are cut to 1024
     * chars, and nested objects and arrays are handled recursively. Keys past maxProperties are
     * removed.
     */
    public static JSONObject truncate(JSONObject json) {

        // Read once per call; its maxProperties sets how many keys survive.
        final SdkConfig config = SdkConfig.Holder.INSTANCE;

        if (json == null) {
            return new JSONObject();
        }

        int kept = 0;
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();

            if (key.length() > 50) {
                AbxLog.w(String.format("Validation CHECK :: Invalid key >> Maximum length is %s. Key %s is too long.", String.valueOf(50), key.substring(0, 50)), true);

                // Removing through the iterator keeps the key walk valid, and a key removed here
                // does not count towards maxProperties.
                it.remove();
                continue;
            }

            try {
                Object obj = json.get(key);

                // These three keys are put back unchanged, so their values skip string cutting and
                // nested truncation, but they still count towards the property limit.
                if (key.equals("SPECIAL_KEY") ||
                        key.equals("abx:deeplink_payload") ||
                        key.equals("COMMERCE_KEY")) {
                    json.put(key, obj);

                } else if (!isNullOrEmpty(key)) {
                    // Exact class comparison again, so numbers and booleans are left untouched.
                    if (obj.getClass().equals(String.class)) {
                        obj = truncate((String) obj);
                        json.put(key, obj);
                    } else if (obj.getClass().equals(JSONObject.class)) {
                        obj = truncate((JSONObject) obj);
                        json.put(key, obj);
                    } else if (obj.getClass().equals(JSONArray.class)) {
                        obj = truncate((JSONArray) obj);
                        json.put(key, obj);
                    }
                }

                // 설정 값보다 큰 index에 있는 데이터는 무시함.
                if (++kept >= config.maxProperties && it.hasNext()) {
                    AbxLog.w("Validation CHECK :: Warning: properties over the limit " + config.maxProperties + ", exceeded objects be ignored", true);
                    while (it.hasNext()) {
                        it.next();
                        it.remove();
                    }
                    break;
                }

            } catch (JSONException e) {
                AbxLog.e(e, true);
            }
        }

        return json;
    }

    /**
     * Lets a Java null be stored in a JSONObject or JSONArray as an explicit JSON null, since a
     * null value passed to JSONObject.put removes the key instead.
     */
    public static Object replaceWithJSONNull(Object val) {
        return val == null ? JSONObject.NULL : val;
    }

    /**
     * Recursively peels off the first splitSize items, so 5 items with splitSize 2 give chunks
     * [0,1], [2,3] and [4]. Each chunk is a subList view of inputList, so later changes to
     * inputList show through it. A list no longer than splitSize comes back as a single chunk.
     */
    public static <T> List<List<T>> split(List<T> inputList, int splitSize) {
        List<List<T>> result = new ArrayList<>();
        if (inputList.size() <= splitSize) {
            result.add(inputList);
            return result;
        }
        List<T> leftList = inputList.subList(0, splitSize);
        List<T> rightList = inputList.subList(splitSize, inputList.size());
        result.add(leftList);
        result.addAll(split(rightList, splitSize));
        return result;
    }
}
