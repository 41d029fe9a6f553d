// Stands in for a Firebase Auth internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package f6;

import java.util.List;

public abstract class gg {
    public Users a;

    public abstract static class Users {
        public List a;
    }
}
