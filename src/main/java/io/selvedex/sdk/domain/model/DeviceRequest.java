/*
 * Builds a device request whose path is formatted from the given path segment and whose body
 * carries the device ID and a fixed platform tag.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.request.ApiRequest;

import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class DeviceRequest implements ApiRequest {

    public String deviceId;
    public String path;

    /**
     * The platform argument is ignored; the body always sends "and".
     */
    public DeviceRequest(String platform, String deviceId, String path) {

        this.deviceId = deviceId;
        this.path = path;
    }

    @Override
    public String getPath() {
        return String.format(ApiPaths.DEVICE_PATH, path);
    }

    @Override
    public JSONObject getJson() {
        return new JsonBuilder().
                put("platform", "and").
                put("device_id", deviceId);
    }
}
