package io.selvedex.sdk.data;

import io.selvedex.sdk.keys.DataKey;

/**
 * One write to the DataRegistry: the value for a key, who wrote it, and whether it outlives the
 * process.
 */
public class EventRecord {
    public final DataKey key;
    public final Object value;
    public final int priority;
    public final String source;
    public final boolean persist;

    public EventRecord(DataKey key, Object value, int priority, String source, boolean persist) {
        this.key = key;
        this.value = value;
        this.priority = priority;
        this.source = source;
        this.persist = persist;
    }
}
