// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package bb;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class c_2 {
    public JSONObject a;

    public abstract Object d(String key) throws JSONException;
}
