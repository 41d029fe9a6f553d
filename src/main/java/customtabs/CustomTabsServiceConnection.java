/*
 * Adapts Android's ServiceConnection to Custom Tabs. When the service binds, the binder becomes an
 * a.b_2 service handle, which is wrapped in a CustomTabsClient and handed to the subclass's
 * onCustomTabsServiceConnected. CustomTabsClient.bindCustomTabsService sets the context field
 * before binding, and the connection relies on it being set.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Application context stored by bindCustomTabsService. If it is still null when the service
     * connects, onServiceConnected throws instead of creating a client.
     */
    public Context context;

    public abstract void onCustomTabsServiceConnected(@NonNull ComponentName componentName, @NonNull CustomTabsClient client);

    @Override
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder serviceBinder) {
        if (this.context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        } else {
            a.b_2 service;
            // A null binder does not cause an error; the subclass still gets a client, but its
            // session is null.
            if (serviceBinder == null) {
                service = null;
            } else {
                // Use the local interface in the same process, otherwise wrap the binder in a proxy.
                IInterface localInterface = serviceBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                service = localInterface != null && localInterface instanceof a.b_2
                        ? (a.b_2) localInterface
                        : new a.b_2.a_2.a_3(serviceBinder);
            }
            Context appContext = this.context;
            // The client is built as an empty anonymous subclass of CustomTabsClient and passed to
            // the subclass together with the connected component's name.
            this.onCustomTabsServiceConnected(componentName, new CustomTabsClient(service, componentName, appContext) {
            });
        }
    }
}
