// Stands in for a Crashlytics/Analytics internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.settings;

import app.clock.ClockSource;

import org.json.JSONObject;

public class SettingsV3Transform implements SettingsTransform {
    @Override
    public Settings parse(ClockSource clock, JSONObject json) {
        return null;
    }
}
