package storage;

import android.content.Context;

public class AppPreferences extends util.AppPreferences {
    public AppPreferences(Context context) {
        super(context);
    }
}
