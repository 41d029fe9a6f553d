/*
 * Snapshot of session and event state that can be read from and written to JSON under the same
 * snake_case keys. fromJson passes each string through CommonUtils.convertNullStringToNull and
 * parses location and params in separate try blocks, so a failure in one is logged and leaves only
 * that field null. getJson writes null strings, params and location as JSONObject.NULL, while
 * absent user_properties and ci become empty objects. Location is a nested holder for lwid and
 * coordinates.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionInfo implements IDataModel {
    public final String lastFirstopenId;
    public final String lastDeeplinkId;
    public final String lastOpenId;
    public final String prevId;
    public final String eventDatetime;
    public final String group;
    public final String eventName;
    /**
     * When params is null, getJson writes JSONObject.NULL under "param".
     */
    @Nullable
    public final Map<String, Object> params;
    public final long sessionInterval;
    public final long sessionLength;
    public final String logId;
    public final String sessionId;
    public final Location location;
    public final String userSnapshotId;
    public final JSONObject userProperties;
    public final JSONObject ci;

    public SessionInfo(String lastFirstopenId,
                        String lastDeeplinkId,
                        String lastOpenId,
                        String prevId,
                        String eventDatetime,
                        String group,
                        String eventName,
                        @Nullable Map<String, Object> params,
                        long sessionInterval,
                        long sessionLength,
                        String logId,
                        String sessionId,
                        Location location,
                        String userSnapshotId,
                        JSONObject userProperties,
                        JSONObject ci) {
        this.lastFirstopenId = lastFirstopenId;
        this.lastDeeplinkId = lastDeeplinkId;
        this.lastOpenId = lastOpenId;
        this.prevId = prevId;
        this.eventDatetime = eventDatetime;
        this.group = group;
        this.eventName = eventName;
        this.params = params;
        this.sessionInterval = sessionInterval;
        this.sessionLength = sessionLength;
        this.logId = logId;
        this.sessionId = sessionId;
        this.location = location;
        this.userSnapshotId = userSnapshotId;
        this.userProperties = userProperties;
        this.ci = ci;
    }


    /**
     * lat and lng are boxed Doubles; getJson writes a Location only when its lwid is non-null.
     */
    public static class Location {
        public final String lwid;
        public final Double lat;
        public final Double lng;

        public Location(String lwid, Double lat, Double lng) {
            this.lwid = lwid;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static SessionInfo fromJson(JSONObject json) {
        Location location = null;
        try {
            // json.get throws JSONException when "location" is absent, which reaches the catch, is
            // logged, and leaves location null; a present non-object value is skipped without
            // logging.
            if (json.get("location") instanceof JSONObject) {
                location = new Location(
                        CommonUtils.convertNullStringToNull(json.getJSONObject("location").getString("lwid")),
                        json.getJSONObject("location").getDouble("lat"),
                        json.getJSONObject("location").getDouble("lng")
                );
            }
        } catch (JSONException e) {
            // The error is logged and parsing goes on, so a bad location never stops the rest of
            // the fields from loading.
            AbxLog.e(e, true);
        }
        Map<String, Object> params = null;

        try {
            // As with location, a missing "param" key is caught and logged, leaving params null.
            if (json.get("param") instanceof JSONObject) {
                params = CommonUtils.getMapFromJSONObject(json.getJSONObject("param"));
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        // optString gives the empty string for a missing key before conversion, optLong gives 0
        // for missing numbers, and optJSONObject gives null when the value is absent or not an
        // object.
        return new SessionInfo(
                CommonUtils.convertNullStringToNull(json.optString("last_firstopen_id")),
                CommonUtils.convertNullStringToNull(json.optString("last_deeplink_id")),
                CommonUtils.convertNullStringToNull(json.optString("last_open_id")),
                CommonUtils.convertNullStringToNull(json.optString("prev_id")),
                CommonUtils.convertNullStringToNull(json.optString("event_datetime")),
                CommonUtils.convertNullStringToNull(json.optString("group")),
                CommonUtils.convertNullStringToNull(json.optString("event_name")),
                params,
                json.optLong("session_interval"),
                json.optLong("session_length"),
                CommonUtils.convertNullStringToNull(json.optString("log_id")),
                CommonUtils.convertNullStringToNull(json.optString("session_id")),
                location,
                CommonUtils.convertNullStringToNull(json.optString("user_snapshot_id")),
                json.optJSONObject("user_properties"),
                json.optJSONObject("ci")
        );
    }

    @Override
    public JSONObject getJson() {
        try {
            JsonBuilder json = new JsonBuilder();
            json.put("last_firstopen_id", null != lastFirstopenId ? lastFirstopenId : JSONObject.NULL);
            json.put("last_deeplink_id", null != lastDeeplinkId ? lastDeeplinkId : JSONObject.NULL);
            json.put("last_open_id", null != lastOpenId ? lastOpenId : JSONObject.NULL);
            json.put("prev_id", null != prevId ? prevId : JSONObject.NULL);
            json.put("event_datetime", null != eventDatetime ? eventDatetime : JSONObject.NULL);
            json.put("group", null != group ? group : JSONObject.NULL);
            json.put("event_name", null != eventName ? eventName : JSONObject.NULL);

            // params is copied key by key into a fresh JSONObject, so "param" is always present,
            // either as an object or as JSONObject.NULL.
            Object paramsObj;
            if (null != params) {
                JSONObject paramsJson = new JSONObject();
                for (String key : params.keySet()) {
                    // org.json's put removes the key when the value is null, so a null map value
                    // leaves that key out of the result.
                    paramsJson.put(key, params.get(key));
                }
                paramsObj = paramsJson;
            } else {
                paramsObj = JSONObject.NULL;
            }
            json.put("param", paramsObj);

            json.put("session_interval", sessionInterval);
            json.put("session_length", sessionLength);
            json.put("log_id", null != logId ? logId : JSONObject.NULL);
            json.put("session_id", null != sessionId ? sessionId : JSONObject.NULL);

            Object locationObj;
            if ( null != location) {
                JSONObject locationJson = new JSONObject();
                // A location without lwid is sent as JSONObject.NULL even if lat and lng are set,
                // so reading this output back with fromJson gives a null location.
                if (null != location.lwid) {
                    locationJson.put("lwid", location.lwid);
                    // A null lat or lng leaves its key out, and fromJson's getDouble then throws
                    // and discards the whole location.
                    locationJson.put("lat", location.lat);
                    locationJson.put("lng", location.lng);
                    locationObj = locationJson;
                } else {
                    locationObj = JSONObject.NULL;
                }
            } else {
                locationObj = JSONObject.NULL;
            }
            json.put("location", locationObj);

            json.put("user_snapshot_id", null != userSnapshotId ? userSnapshotId : JSONObject.NULL);
            // Unlike the string fields, absent user_properties and ci are written as empty objects
            // rather than JSONObject.NULL.
            json.put("user_properties", null != userProperties ? userProperties : new JSONObject());
            json.put("ci", null != ci ? ci : new JSONObject());

            return json;
        } catch (JSONException e) {
            // sneakyThrow always throws, so this throw only ends the method; callers receive the
            // original JSONException undeclared.
            throw sneakyThrow(e);
        }
    }

    // 검사 예외를 선언하지 않고 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
