/*
 * Builds the identity request sent to a fixed path, nesting the identity and device info JSON
 * beside a request time.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.request.ApiRequest;

import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class IdentityRequest implements ApiRequest {

    public final Identity identity;
    public final DeviceInfo deviceInfo;
    public final String requestDatetime;

    public IdentityRequest(Identity identity,
                           DeviceInfo deviceInfo,
                           String requestDatetime) {
        this.identity = identity;
        this.deviceInfo = deviceInfo;
        // requestDatetime is sent as given; unlike ActionRequest, no current time is filled in
        // when it is empty.
        this.requestDatetime = requestDatetime;
    }

    @Override
    public String getPath() {
        return ApiPaths.IDENTITY_PATH;
    }

    @Override
    public JSONObject getJson() {
        return new JsonBuilder().
                put("identity", identity.getJson()).
                put("device_info", deviceInfo.getJson()).
                put("request_datetime", requestDatetime);
    }
}
