// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

import java.util.Map;

public abstract class BaseRequest {
    public BaseRequest(int method, String url, LoadErrorListener errorListener) {
    }

    public abstract Map getRequestHeaders();

    public abstract byte[] getRequestBody();

    public abstract ParsedResponse parseResponse(RawResponse response);

    public abstract void deliverResult(Object result);
}
