package a1;

import android.database.sqlite.SQLiteDatabase;

/** Stands in for the SQLite support library's framework database: it wraps an android SQLiteDatabase. */
public class a_2 implements z0.b_2 {
    public final SQLiteDatabase a;

    public a_2(SQLiteDatabase a) {
        this.a = a;
    }
}
