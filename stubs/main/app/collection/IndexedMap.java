// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.collection;

import java.util.HashMap;

public class IndexedMap<K, V> extends HashMap<K, V> {
    public int indexOfKey(Object key) {
        return containsKey(key) ? 0 : -1;
    }
}
