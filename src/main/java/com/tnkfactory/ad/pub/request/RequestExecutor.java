/*
 * Sends one JSON POST to the ad server and turns its JSON-array reply into a ValueObject table.
 * execute builds the body from the shared DeviceInfo and the optional AdSettings, posts it to
 * serverUrl plus "/" plus path, and accepts only status 200. It then reads the whole reply and
 * converts each object into a row map through jsonToMap.
 */
package com.tnkfactory.ad.pub.request;

import com.tnkfactory.ad.pub.adview.AdSettings;
import com.tnkfactory.ad.pub.adview.TlsSocketFactory;
import com.tnkfactory.framework.vo.ValueObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

/**
 * One call to the ad server: POST <server>/<path> with a JSON body {app, adid, drm, device, action,
 * query, params, settings}; the answer is a JSON array of rows, the first the header (arrays in a
 * row become lists). The server's address is the manifest meta-data tnk_server_url.
 */
public class RequestExecutor {
    public final DeviceInfo deviceInfo;
    public final AdSettings settings;

    public RequestExecutor(DeviceInfo deviceInfo, AdSettings settings) {
        this.deviceInfo = deviceInfo;
        this.settings = settings;
    }

    public Object execute(String path, String action, String query, Object[] params) throws Exception {
        // With no server address the call fails at once, before any body is built or any
        // connection is opened.
        if (deviceInfo.serverUrl == null) {
            throw new RequestException("no tnk_server_url meta-data");
        }
        JSONObject body = new JSONObject();
        body.put("app", deviceInfo.appId);
        body.put("adid", deviceInfo.advertisingId);
        body.put("drm", deviceInfo.drmDeviceId);
        // Only row 0 of the device table is sent, as a nested object, so toValueObject must yield
        // at least one row or get(0) throws.
        body.put("device", new JSONObject(deviceInfo.toValueObject().rows.get(0)));
        body.put("action", action);
        body.put("query", query);
        JSONArray list = new JSONArray();
        // A null params array sends an empty list, and null elements are stored as JSONObject.NULL
        // so they serialize as JSON null.
        for (Object p : params == null ? new Object[0] : params) {
            list.put(p == null ? JSONObject.NULL : p);
        }
        body.put("params", list);
        // With null settings the "settings" key is left out of the body entirely.
        if (settings != null) {
            body.put("settings", new JSONObject().put("ratio", settings.ratio).put("interval", settings.interval).put("label", settings.label));
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(deviceInfo.serverUrl + "/" + path).openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(new TlsSocketFactory());
        }
        // The limits are 3 seconds to connect and 10 seconds to read; exceeding either surfaces as
        // an exception from the stream or response calls below.
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        // Any other status fails, including other 2xx codes; a 204 gives the message "HTTP 204".
        if (status != HttpURLConnection.HTTP_OK) {
            throw new RequestException("HTTP " + status);
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                text.write(buf, 0, n);
            }
        }
        // getJSONObject throws on any element that is not an object, so one bad row fails the
        // whole call.
        JSONArray rows = new JSONArray(new String(text.toByteArray(), StandardCharsets.UTF_8));
        ValueObject vo = new ValueObject();
        for (int i = 0; i < rows.length(); i++) {
            vo.rows.add(jsonToMap(rows.getJSONObject(i)));
        }
        return vo;
    }

    /**
     * Arrays become Lists one level deep, while arrays nested inside them and nested objects stay
     * org.json types. JSON null becomes Java null, so the ValueObject getters fall back to their
     * defaults.
     */
    private static java.util.Map<String, Object> jsonToMap(JSONObject json) {
        java.util.Map<String, Object> row = new java.util.HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONArray) {
                java.util.List<Object> items = new java.util.ArrayList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    items.add(((JSONArray) value).opt(i));
                }
                value = items;
            }
            row.put(key, value == JSONObject.NULL ? null : value);
        }
        return row;
    }
}
