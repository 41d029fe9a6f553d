// Stands in for a Play services phenotype (flag override) internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.phenotype;

import app.collection.IndexedMap;

public class FlagOverrides {
    public FlagOverrides(IndexedMap<String, IndexedMap<String, String>> flags) {
    }
}
