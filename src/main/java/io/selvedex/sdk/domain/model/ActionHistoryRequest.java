/*
 * Builds the path and body for an action-history lookup addressed by user ID or ADID. The path
 * carries the identifier and app key, optionally narrowed by action type and timestamp, and the
 * body holds only the common envelope.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.request.ApiRequest;

import javax.annotation.Nullable;

import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class ActionHistoryRequest implements ApiRequest {

    public final ActionHistoryIdType idType;
    public final String identifier; // if idType is userId -> userId , if idType is adid -> adId
    public final String appKey;
    @Nullable
    public final String actionType;
    public final long timeStamp;
    public final RequestBody common;

    /**
     * targetId is stored as timeStamp and is only used in the path.
     */
    public ActionHistoryRequest(ActionHistoryIdType idType, String identifier, String appKey, @Nullable String type,
                                long targetId, RequestBody common) {
        this.idType = idType;
        this.identifier = identifier;
        this.appKey = appKey;
        this.actionType = type;
        this.timeStamp = targetId;
        this.common = common;
    }

    @Override
    public String getPath() {
        StringBuilder path = new StringBuilder();
        if (idType == ActionHistoryIdType.ADID) {
            path.append(String.format(ApiPaths.ACTION_HISTORY_ADID_PATH, identifier, appKey));
        } else if (idType == ActionHistoryIdType.USER_ID) {
            path.append(String.format(ApiPaths.ACTION_HISTORY_USER_ID_PATH, identifier, appKey));
        }

        // With actionType "push-reminder" and timeStamp 1597191502503, the formatted base gains
        // "/push-reminder/1597191502503"; a null actionType leaves the base alone, and a null
        // idType leaves the base empty.
        if (actionType != null) {
            path.append("/");
            path.append(actionType);
            path.append("/");
            path.append(timeStamp);
        }

        return path.toString();
    }

    @Override
    public JSONObject getJson() {
        return new JsonBuilder().
                put("common", common.getJson());
    }
}
