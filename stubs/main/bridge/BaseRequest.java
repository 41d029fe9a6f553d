// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

public class BaseRequest {
    public BaseRequest(int a0, String a1, bridge.LoadErrorListener a2) {
    }
}
