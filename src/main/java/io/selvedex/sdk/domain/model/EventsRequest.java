/*
 * Sends a batch of events under evts with a prebuilt common JSON object, to a path formatted with
 * the app key. Unlike the other requests, common arrives as raw JSON rather than as a RequestBody.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.api.ApiPaths;
import io.selvedex.sdk.request.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class EventsRequest implements ApiRequest {

    public JSONObject common;
    public JSONArray events;
    public String appKey;

    public EventsRequest(JSONObject common, JSONArray events, String appKey) {
        this.common = common;
        this.events = events;
        this.appKey = appKey;
    }

    @Override
    public String getPath() {
        return String.format(ApiPaths.EVENTS_PATH, appKey);
    }

    @Override
    public JSONObject getJson() {
        return new JsonBuilder().
                put("common", common).
                put("evts", events);
    }
}
