package td;

import android.content.Context;

public class JsPrefs extends util.JsPrefs {
    public JsPrefs(Context context) {
        super(context);
    }
}
