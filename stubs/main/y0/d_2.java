package y0;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands in for Room's table description, used to check a table against the schema. Only the
 * columns are read and compared: the schema declares no foreign keys or indices.
 */
public final class d_2 {
    private final String name;
    private final Map<String, a_2> columns;

    public d_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_3> indices) {
        this.name = name;
        this.columns = columns;
    }

    /** Reads the table's columns from the database (a missing table has none). */
    public static d_2 a(z0.b_2 db, String table) {
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor cursor = ((a1.a_2) db).a.rawQuery(
                "SELECT name, type, \"notnull\", dflt_value, pk FROM pragma_table_info(?)", new String[] {table})) {
            while (cursor.moveToNext()) {
                String column = cursor.getString(0);
                columns.put(column, new a_2(column, cursor.getString(1), cursor.getInt(2) != 0, cursor.getInt(4),
                        cursor.getString(3), 2));
            }
        }
        return new d_2(table, columns, new HashSet<>(), new HashSet<>());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && name.equals(((d_2) o).name) && columns.equals(((d_2) o).columns);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name + new TreeMap<>(columns).values();
    }

    /** A column: name, declared type, NOT NULL, position in the primary key (0: none), default. */
    public static final class a_2 {
        private final String name;
        private final String type;
        private final boolean notNull;
        private final int primaryKeyPosition;
        private final String defaultValue;

        /** createdFrom tells where the description comes from; the comparison does not need it. */
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition && Objects.equals(defaultValue, other.defaultValue);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name + " " + type + (notNull ? " NOT NULL" : "") + (primaryKeyPosition > 0 ? " PK" : "")
                    + (defaultValue != null ? " DEFAULT " + defaultValue : "");
        }
    }

    /** A foreign key (the schema declares none). */
    public static final class b_2 {
    }

    /** An index (the schema declares none). */
    public static final class d_3 {
    }
}
