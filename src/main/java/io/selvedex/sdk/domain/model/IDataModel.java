/*
 * Types that can render themselves as a JSON object for request bodies.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

public interface IDataModel {
    JSONObject getJson();
}
