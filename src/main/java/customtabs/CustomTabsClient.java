/*
 * Binds to a Custom Tabs service and holds the service handle and the component name that the
 * binding produced.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomTabsClient {

    public final a.b_2 session;

    public final ComponentName componentName;
    public CustomTabsClient(a.b_2 session, ComponentName componentName, Context applicationContext) {
        this.session = session;
        this.componentName = componentName;
    }

    static public boolean bindCustomTabsService(
            @NonNull Context context
            , @Nullable String packageName
            , @NonNull CustomTabsServiceConnection connection
    ) {
        // The application context goes on the connection before binding, because
        // onServiceConnected throws IllegalStateException while that field is still null.
        connection.context = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package name leaves the intent with only its action, and no package is
        // set.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // Returns bindService's result. BIND_AUTO_CREATE creates the service while the binding
        // exists, and BIND_WAIVE_PRIORITY keeps the binding from raising the service process's
        // priority.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }


}
