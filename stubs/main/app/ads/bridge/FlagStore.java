package app.ads.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the ads SDK's flag values: each flag's default unless load() found a value for it
 * in the preferences file google_ads_flags.
 */
public class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        values.putAll(prefs.getAll());
    }

    public Object get(en flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    public Object a(en flag) {
        return get(flag);
    }
}
