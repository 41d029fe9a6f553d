// Stands in for a Play services Gservices settings internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.flags;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsCache {
    public static final Uri contentUri = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static final String[] prefixes = new String[0];
    public static final HashMap booleanCache = new HashMap();
    public static final HashMap intCache = new HashMap();
    public static final HashMap longCache = new HashMap();
    public static final HashMap floatCache = new HashMap();
    public static HashMap values;
    public static Object version;

    public static void put(Object version, String key, String value) {
    }
}
