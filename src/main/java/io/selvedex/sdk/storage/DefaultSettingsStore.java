/*
 * Stores SettingsStore strings in the private SharedPreferences file "abx_v2_settings", where a
 * missing key reads as null.
 */
package io.selvedex.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SettingsStore on the SDK's own SharedPreferences file.
 */
public class DefaultSettingsStore implements SettingsStore {
    public final SharedPreferences preferences;

    public DefaultSettingsStore(Context context) {
        preferences = context.getSharedPreferences("abx_v2_settings", Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void put(String key, String value) {
        // Each put is its own edit. apply() returns before the disk write finishes, and null
        // removes the key instead of storing it.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
