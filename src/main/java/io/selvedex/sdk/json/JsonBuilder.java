package io.selvedex.sdk.json;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * JSONObject whose put(String, Object) can be chained without a try block.
 */
public class JsonBuilder extends JSONObject {
    @SneakyThrows
    @Override
    public JsonBuilder put(String name, Object value) {
        super.put(name, value);
        return this;
    }
}
