/*
 * Describes a delete, restart or initialize action for a user, sent to a path named by the event.
 * The body joins the identity JSON with several device and push keys removed, the user ID, the
 * action type, a fixed platform tag, an event time and a caller-supplied req object.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.request.ApiRequest;
import io.selvedex.sdk.utils.CommonUtils;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ActionRequest implements ApiRequest {

    public enum RequestType {
        DELETE("delete"),
        RESTART("restart"),
        INITIALIZE("initialize");

        public final String value;

        RequestType(String value) {
            this.value = value;
        }
    }

    public final Identity identity;
    public final String userId;
    public final RequestType type;
    /**
     * Not final, because the first constructor may replace an empty value with the current UTC
     * time after assigning it.
     */
    public String eventDatetime;
    public final JSONObject req;
    public final String eventName;

    public ActionRequest(Identity identity,
                         String userId,
                         RequestType type,
                         String eventDatetime,
                         JSONObject req,
                         String eventName) {
        this.identity = identity;
        this.userId = userId;
        this.type = type;
        this.eventDatetime = eventDatetime;
        // A null or empty eventDatetime is replaced with the current UTC time, so the body always
        // carries a timestamp.
        if (CommonUtils.isNullOrEmpty(eventDatetime)) {
            this.eventDatetime = CommonUtils.getCurrentUTCInDBFormat();
        }
        this.req = req;
        this.eventName = eventName;
    }


    /**
     * Always stamps the request with the current UTC time.
     */
    public ActionRequest(Identity identity,
                         String userId,
                         RequestType type,
                         JSONObject req,
                         String eventName) {
        this.identity = identity;
        this.userId = userId;
        this.type = type;
        this.eventDatetime = CommonUtils.getCurrentUTCInDBFormat();
        this.req = req;
        this.eventName = eventName;
    }

    @Override
    public String getPath() {
        return String.format(ApiPaths.ACTION_PATH, eventName);
    }

    @SneakyThrows
    @Override
    public JSONObject getJson() {
        final JSONObject identityJson = identity.getJson();
        identityJson.remove("igaw_id");
        identityJson.remove("ad_id_opt_out");
        identityJson.remove("device_id");
        identityJson.remove("registration_id");
        identityJson.remove("is_push_enable");
        identityJson.remove("is_push_enable_os");
        // A null or empty userId is written as JSONObject.NULL, so user_id is always present, as
        // an explicit JSON null when absent; platform is always "and".
        return new JSONObject()
                .put("identity", identityJson)
                .put("user_id", userId == null || userId.equals("") ? JSONObject.NULL : userId)
                .put("type", type.value)
                .put("platform", "and")
                .put("event_datetime", eventDatetime)
                .put("req", req);
    }
}
