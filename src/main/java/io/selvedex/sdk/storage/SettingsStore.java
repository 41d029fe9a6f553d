package io.selvedex.sdk.storage;

/**
 * Persistent string store behind the DataRegistry.
 */
public interface SettingsStore {
    String get(String key);

    /**
     * A null value removes the key.
     */
    void put(String key, String value);
}
