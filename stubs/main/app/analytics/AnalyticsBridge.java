// Stands in for a Crashlytics/Analytics internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.analytics;

import android.os.Bundle;

public interface AnalyticsBridge {
    void logEvent(String origin, String name, Bundle params);
}
