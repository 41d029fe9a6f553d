// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package app.ads.bridge;

public class AdShowException extends Exception {
    public AdShowException(Throwable cause) {
        super(cause);
    }

    public AdShowException(String message) {
        super(message);
    }
}
