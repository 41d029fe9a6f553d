// Stands in for a Crashlytics/Analytics internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.settings;

import app.clock.ClockSource;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    Settings parse(ClockSource clock, JSONObject json) throws JSONException;
}
