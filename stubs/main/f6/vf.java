// Stands in for a Firebase Auth internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package f6;

public interface vf {
    void e(Object response);

    void r(String message);
}
