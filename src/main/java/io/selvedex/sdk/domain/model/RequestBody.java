/*
 * Builds the common envelope that requests such as ActionHistoryFetchRequest and
 * ActionHistoryRequest send under common. It nests the identity and device info JSON, fetched by
 * calling their getJson on each call, beside app, SDK and build metadata.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class RequestBody implements IDataModel {
    public final String requestDatetime;
    public final Identity identity;
    public final DeviceInfo deviceInfo;
    public final String packageName;
    public final String appKey;
    public final String apiVersion;
    public final String sdkVersion;
    public final String installer;
    public final String appVersion;
    public final String buildId;

    public RequestBody(String requestDatetime, Identity identity,
                       DeviceInfo deviceInfo, String packageName, String appKey,
                       String apiVersion, String sdkVersion, String installer,
                       String appVersion, String buildId) {
        this.requestDatetime = requestDatetime;
        this.identity = identity;
        this.deviceInfo = deviceInfo;
        this.packageName = packageName;
        this.appKey = appKey;
        this.apiVersion = apiVersion;
        this.sdkVersion = sdkVersion;
        this.installer = installer;
        this.appVersion = appVersion;
        this.buildId = buildId;
    }

    @Override
    public JSONObject getJson() {
        // The app key goes out under "appkey" with no underscore, unlike the other snake_case
        // keys.
        return new JsonBuilder().
                put("request_datetime", requestDatetime).
                put("identity", identity.getJson()).
                put("device_info", deviceInfo.getJson()).
                put("package_name", packageName).
                put("appkey", appKey).
                put("api_version", apiVersion).
                put("sdk_version", sdkVersion).
                put("installer", installer).
                put("app_version", appVersion).
                put("build_id", buildId);
    }
}
