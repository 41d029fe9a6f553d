package util;

import android.content.Context;
import android.content.SharedPreferences;

// Values that the web page saves through the bridge (saveJs/getJs).
public class JsPrefs {

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public JsPrefs(Context context) {
        preferences = context.getSharedPreferences("js_pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
