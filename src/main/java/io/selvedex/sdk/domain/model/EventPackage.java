package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

/**
 * One stored event as it is uploaded, in the "evts" array.
 */
public class EventPackage {
    public final JSONObject json;

    public EventPackage(JSONObject json) {
        this.json = json;
    }

    public static EventPackage of(SessionInfo event) {
        return new EventPackage(event.getJson());
    }
}
