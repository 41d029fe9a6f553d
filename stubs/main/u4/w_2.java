// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package u4;

/** The SDK's offline database task; the stand-in has no such work to do, so run() does nothing. */
public class w_2 implements Runnable {
    public w_2(android.database.sqlite.SQLiteDatabase a0, String a1, app.ads.bridge.g30 a2) {
    }

    @Override
    public void run() {
    }
}
