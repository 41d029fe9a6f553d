// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.ads.bridge;

import android.database.sqlite.SQLiteDatabase;

public abstract class AdEventHandler {
    public static void execute(SQLiteDatabase database, String sql) {
    }
}
