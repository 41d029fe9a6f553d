// Stands in for a Kakao SDK (v1 API) internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package qa;

import java.util.List;
import java.util.concurrent.Future;

public abstract class e_2 {
    public Object b;
    public Object c;

    public abstract boolean b();

    public abstract Future a(int kind, List requiredScopes);
}
