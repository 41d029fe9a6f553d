/*
 * Wraps a named parameter map and writes the map's entries as top-level keys of a JSON object;
 * name is kept but never written.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.json.JsonBuilder;

import java.util.Map;

import org.json.JSONObject;

public class ParamsModel implements IDataModel {
    public final String name;
    public final Map<String, Object> params;

    public ParamsModel(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public JSONObject getJson() {
        JsonBuilder json = new JsonBuilder();

        // params must be non-null; an empty map yields an empty object.
        for (String key : params.keySet()) {
            json.put(key, params.get(key));
        }

        return json;
    }
}
