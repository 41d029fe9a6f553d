/*
 * Opens a URL with a prepared Intent: the URI becomes the intent's data, and the intent is passed
 * to y.a_2.a_3.b with the given context.
 */
package customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

// Helper class for launching Custom Tabs.
public final class CustomTabsLauncher {
    public final Intent intent;

    public CustomTabsLauncher(Intent intent, Bundle startAnimations) {
        this.intent = intent;
    }

    public void launchUrl(@NonNull Context context, @NonNull Uri uri) {
        // setData changes the stored intent itself, so each launch replaces the URL from the
        // previous one.
        intent.setData(uri);
        y.a_2.a_3.b(context, intent, null);
    }
}
