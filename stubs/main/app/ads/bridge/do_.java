// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class do_ {
    /** Tell the listener when a new engine failed to load. */
    public static final en d = new en("gads:notify_engine_load_failure", false);
}
