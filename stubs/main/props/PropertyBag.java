// Stands in for a library property map: copy() gives an independent copy.
package props;

import java.util.HashMap;
import java.util.Map;

import values.PropertyValue;

public class PropertyBag {
    public final Map<String, PropertyValue> values = new HashMap<>();

    public PropertyBag copy() {
        PropertyBag copy = new PropertyBag();
        copy.values.putAll(values);
        return copy;
    }

    public void put(String key, PropertyValue value) {
        values.put(key, value);
    }
}
