// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

public class AdLogger {
    public static Object warn(String a0) {
        return null;
    }
}
