/*
 * Holds one campaign's id, type and opened flag next to the full JSON they were read from.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

/**
 * One in-app message campaign as the server sends it.
 */
public class DfnInAppMessage {
    public final String campaignId;
    public final String type;
    public final JSONObject json;
    public final boolean isOpened;

    public DfnInAppMessage(String campaignId, String type, JSONObject json, boolean isOpened) {
        this.campaignId = campaignId;
        this.type = type;
        this.json = json;
        this.isOpened = isOpened;
    }

    /**
     * Missing keys do not throw here; they take the opt defaults, and a missing is_opened gives
     * false.
     */
    public static DfnInAppMessage fromJSONObject(JSONObject json) {
        return new DfnInAppMessage(json.optString("campaign_id"), json.optString("type"), json, json.optBoolean("is_opened"));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
