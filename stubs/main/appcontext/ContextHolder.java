// Stands in for the Kakao log-in SDK's holder of the application context.
package appcontext;

import android.content.Context;

public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    public Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
