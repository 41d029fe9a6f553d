package io.selvedex.sdk.event;

import java.util.Map;

/**
 * An event as the SDK produces it, before ids, time and user snapshot are added.
 */
public class EventModel implements EventPayload {
    public final String group;
    public final String name;
    public final Map<String, Object> params;
    public final long sessionInterval;
    public final long sessionLength;

    public EventModel(String group, String name, Map<String, Object> params, long sessionInterval, long sessionLength) {
        this.group = group;
        this.name = name;
        this.params = params;
        this.sessionInterval = sessionInterval;
        this.sessionLength = sessionLength;
    }
}
