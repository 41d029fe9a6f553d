/*
 * Builds the request body for the endpoint named by ApiPaths.IN_APP_MESSAGE. getJson nests the
 * caller's shared data under "common", and puts the checksum, user id, required campaign ids and
 * supported layout under "in_app_message". Null optional values are sent as JSONObject.NULL, so
 * every key is present.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.request.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppMessageRequest implements ApiRequest {
    public final IDataModel common;
    public final String checksum;
    public final String userId;
    public final JSONArray requiredCampaignIds;
    public final JSONObject supportedLayout;

    public InAppMessageRequest(IDataModel common, String checksum, String userId, JSONArray requiredCampaignIds, JSONObject supportedLayout) {
        this.common = common;
        this.checksum = checksum;
        this.userId = userId;
        this.requiredCampaignIds = requiredCampaignIds;
        this.supportedLayout = supportedLayout;
    }

    @Override
    public String getPath() {
        return ApiPaths.IN_APP_MESSAGE;
    }

    @Override
    public JSONObject getJson() {
        JsonBuilder json = new JsonBuilder();

        JsonBuilder data = new JsonBuilder();
        // checksum is the only inner value without a JSONObject.NULL fallback.
        data.put("checksum", checksum);
        data.put("user_id", null != userId ? userId : JSONObject.NULL);
        data.put("required_campaign_ids", null != requiredCampaignIds ? requiredCampaignIds : JSONObject.NULL);
        data.put("supported_layout", null != supportedLayout ? supportedLayout : JSONObject.NULL);

        // common is used without a null check, so it must be set before getJson runs.
        json.put("common", common.getJson());
        json.put("in_app_message", data);

        return json;
    }
}
