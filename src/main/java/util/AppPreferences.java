/*
 * Wraps one preferences file behind resource-id keys, turning each id into its string through the
 * context before every read or write. A single editor made at construction serves all writes. Each
 * put applies at once: later reads see the value right away, while the disk write happens in the
 * background. setBoolean and put only forward to putBoolean.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

// The app's settings file: every key is the text of a string resource.
public class AppPreferences {

    public final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("e4net_pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public String getString(int key, String defValue) {
        return preferences.getString(context.getString(key), defValue);
    }

    public void putString(int key, String value) {
        editor.putString(context.getString(key), value).apply();
    }

    public boolean getBoolean(int key, boolean defValue) {
        return preferences.getBoolean(context.getString(key), defValue);
    }

    public void putBoolean(int key, boolean value) {
        editor.putBoolean(context.getString(key), value).apply();
    }

    public void setBoolean(int key, boolean value) {
        putBoolean(key, value);
    }

    public void put(int key, boolean value) {
        putBoolean(key, value);
    }

    public long getLong(int key, long defValue) {
        return preferences.getLong(context.getString(key), defValue);
    }

    public void putLong(int key, long value) {
        editor.putLong(context.getString(key), value).apply();
    }
}
