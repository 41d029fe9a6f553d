// Stands in for AndroidX WorkManager's Data: a worker's input, key to value.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
    final Map<String, Object> values = new HashMap<>();

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
