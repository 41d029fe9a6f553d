// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package u4;

public class w_2 {
    public w_2(android.database.sqlite.SQLiteDatabase a0, String a1, app.ads.bridge.g30 a2) {
    }
}
