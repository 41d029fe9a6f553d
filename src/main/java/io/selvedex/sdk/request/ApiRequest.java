package io.selvedex.sdk.request;

import org.json.JSONObject;

/**
 * A request to the analytics server: its path below the base URL and its JSON body.
 */
public interface ApiRequest {
    String getPath();

    JSONObject getJson();
}
