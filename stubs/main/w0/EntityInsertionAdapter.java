package w0;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for Room's entity insertion adapter: it inserts entities with one INSERT statement
 * whose values are bound as parameters.
 */
public abstract class EntityInsertionAdapter<T> {
    private final h_2 database;

    protected EntityInsertionAdapter(h_2 database) {
        this.database = database;
    }

    /** The INSERT statement, with one ? for each value that bind returns. */
    protected abstract String createQuery();

    /** The entity's values, in the statement's order. */
    protected abstract Object[] bind(T entity);

    @SafeVarargs
    public final void insert(T... entities) {
        SQLiteDatabase db = ((a1.a_2) database.a).a;
        for (T entity : entities) {
            db.execSQL(createQuery(), bind(entity));
        }
    }
}
