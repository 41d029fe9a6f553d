// Stands in for a Crashlytics/Analytics internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.settings;

public interface Settings {
}
