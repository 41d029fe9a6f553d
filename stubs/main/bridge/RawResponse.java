// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

import java.util.Map;

public abstract class RawResponse {
    public byte[] data;
    public Map<String, String> headers;
}
