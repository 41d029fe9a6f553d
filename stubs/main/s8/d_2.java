// Stands in for a Firebase Auth internal that customtabs.TokenRetryExecutor uses (unreached library code): only the called members.
package s8;

public abstract class d_2 {
    public Object b;
}
