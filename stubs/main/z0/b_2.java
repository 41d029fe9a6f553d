package z0;

/**
 * Stands in for the SQLite support library's database interface. The app's code casts it to
 * a1.a_2 to reach the android SQLiteDatabase.
 */
public interface b_2 {
}
