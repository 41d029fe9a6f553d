package io.selvedex.sdk.action;

import io.selvedex.sdk.domain.model.ParamsModel;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;

import org.json.JSONObject;

/**
 * The user's properties and CI properties. Property values are kept type-tagged ("string:u1").
 */
public interface UserRepository {
    ParamsModel getUserProperties();

    /**
     * Applies the updates in order and tells whether any property changed.
     */
    boolean update(UserPropertyBuilder builder);

    /**
     * Replaces all properties with these untagged values.
     */
    void replace(JSONObject properties);

    void clear();

    JSONObject getCi();

    void saveCi(JSONObject ci);
}
