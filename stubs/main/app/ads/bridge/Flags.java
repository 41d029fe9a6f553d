// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package app.ads.bridge;

public final class Flags {
    public static en ERROR_EVENT_TYPE_THREE;
    public static en SUPPRESS_SHOW_CALLBACK;
    public static en DISPATCH;
}
