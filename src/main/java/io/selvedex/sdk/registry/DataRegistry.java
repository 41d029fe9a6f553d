/*
 * Keeps two concurrent maps. values holds the current strings, loaded from the SettingsStore for
 * every DataKey at construction. pending holds the persist records that wait for a commit. Callers
 * can batch several add() calls before one commit(), as SessionRepository.save does, or use put()
 * for a single record. All getters read the in-memory strings only.
 */
package io.selvedex.sdk.registry;

import io.selvedex.sdk.core.SdkPolicy;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.storage.SettingsStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's key/value state. add() changes the value in memory, commit() writes the persistent
 * records added since the last commit to the SettingsStore, put() does both.
 */
public class DataRegistry {
    public final SettingsStore store;
    public final SdkPolicy policy;
    private final Map<DataKey, String> values = new ConcurrentHashMap<>();
    private final Map<DataKey, EventRecord> pending = new ConcurrentHashMap<>();

    public DataRegistry(SettingsStore store, SdkPolicy policy) {
        this.store = store;
        this.policy = policy;
        for (DataKey key : DataKey.values()) {
            String value = store.get(key.name());
            if (value != null) {
                values.put(key, value);
            }
        }
    }

    public void add(EventRecord record) {
        // A null value drops the key, so the next commit writes null and the store removes it.
        if (record.value == null) {
            values.remove(record.key);
        } else {
            values.put(record.key, String.valueOf(record.value));
        }
        // A record without persist changes only the in-memory value and is never written.
        if (record.persist) {
            pending.put(record.key, record);
        }
    }

    public void put(EventRecord record) {
        add(record);
        commit();
    }

    public synchronized void commit() {
        // Each key leaves pending before its value is read. A record added in between queues the
        // key again, and the store receives the value current at read time.
        for (DataKey key : pending.keySet()) {
            pending.remove(key);
            store.put(key.name(), values.get(key));
        }
    }

    public String getString(DataKey key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public boolean getBoolean(DataKey key, boolean defaultValue) {
        Boolean value = getBooleanOrNull(key);
        return value != null ? value : defaultValue;
    }

    public Boolean getBoolean(DataKey key) {
        return getBooleanOrNull(key);
    }

    public Boolean getBooleanOrNull(DataKey key) {
        String value = values.get(key);
        // Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" read as
        // false.
        return value != null ? Boolean.valueOf(value) : null;
    }

    public long getLong(DataKey key, long defaultValue) {
        try {
            // A missing key calls parseLong(null), which throws NumberFormatException just as
            // "abc" does, so both return the default.
            return Long.parseLong(values.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
