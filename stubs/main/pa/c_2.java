// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package pa;

import android.app.Activity;

public abstract class c_2 {
    public Activity a;
}
