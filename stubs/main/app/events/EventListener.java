// Stands in for a Crashlytics/Analytics internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.events;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle params);
}
