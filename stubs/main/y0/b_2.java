package y0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Room's database utilities. */
public final class b_2 {
    /** After migrating: drops the content-sync triggers of full-text tables, left from the old schema. */
    public static void a(z0.b_2 db) {
        SQLiteDatabase sqlite = ((a1.a_2) db).a;
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE ?",
                new String[] {"room_fts_content_sync_%"})) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            sqlite.execSQL("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
