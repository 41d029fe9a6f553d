package w0;

import java.util.Map;
import java.util.Set;

/**
 * Stands in for Room's invalidation tracker, which tells observers of tables about changes.
 * Nothing in the app observes a table, so it holds nothing.
 */
public class f_2 {
    public f_2(h_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
    }
}
