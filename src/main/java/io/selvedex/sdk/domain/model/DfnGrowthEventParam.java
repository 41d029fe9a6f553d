/*
 * Carries growth-scenario campaign data, read from a JSON string and written back out under
 * colon-separated abx:gf keys. fromJSON turns missing or empty fields into sentinels, and getJson
 * leaves the revision out when it holds the -1 sentinel.
 */
package io.selvedex.sdk.domain.model;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

/**
 * "growth_scenario": {
 * "abx_gf_campaign_id": "",   // 캠페인 ID
 * "abx_gf_campaign_revision_no": "", // 캠페인변경번호
 * "abx_gf_step_id": "",
 * "abx_gf_cycle_time": ""
 * }
 */
public class DfnGrowthEventParam implements IDataModel {
    public final String campaignId;
    public final int campaignRevisionNo;
    public final String stepId;
    public final String cycleTime;

    public DfnGrowthEventParam(String campaignId, int campaignRevisionNo, String stepId, String cycleTime) {
        this.campaignId = campaignId;
        this.campaignRevisionNo = campaignRevisionNo;
        this.stepId = stepId;
        this.cycleTime = cycleTime;
    }

    public static DfnGrowthEventParam fromJSON(String growthScenario) {
        DfnGrowthEventParam param = null;
        try {
            // Any failure, such as invalid JSON or a missing growth_scenario object, lands in the
            // empty catch and the method returns null.
            JSONObject eventExtra = new JSONObject(growthScenario).getJSONObject("growth_scenario");
            // campaignId stays an empty string when missing, unlike stepId and cycleTime, which
            // become null.
            String campaignId = eventExtra.optString("abx_gf_campaign_id");
            // Gives -1 when the key is missing or not numeric, and getJson treats -1 as absent.
            // Example: {"growth_scenario":{"abx_gf_campaign_id":"c1","abx_gf_step_id":""}} gives
            // campaignId "c1", revision -1 and stepId null, and the output has no revision key.
            int campaignRevisionNo = eventExtra.optInt("abx_gf_campaign_revision_no", -1);
            String stepId = eventExtra.optString("abx_gf_step_id").equals("") ? null : eventExtra.optString("abx_gf_step_id");
            String cycleTime = eventExtra.optString("abx_gf_cycle_time").equals("") ? null : eventExtra.optString("abx_gf_cycle_time");
            param = new DfnGrowthEventParam(campaignId, campaignRevisionNo, stepId, cycleTime);
        } catch (Exception e) {
        }
        return param;
    }

    @SneakyThrows
    @Override
    public JsonBuilder getJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("abx:gf:campaign_id", campaignId);
        jsonBuilder.put("abx:gf:cycle_time", cycleTime);
        jsonBuilder.put("abx:gf:step_id", stepId);
        if (campaignRevisionNo != -1) {
            jsonBuilder.put("abx:gf:campaign_revision_no", campaignRevisionNo);
        }
        return jsonBuilder;
    }

    @Override
    public String toString() {
        // Falls back to an empty string when building the JSON throws JSONException; any other
        // exception is rethrown.
        try {
            return getJson().toString();
        } catch (Exception e) {
            // getJson() rethrows a JSONException without declaring it
            if (e instanceof JSONException) {
                return "";
            }
            throw e;
        }
    }
}
