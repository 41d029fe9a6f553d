// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package v4;

public class t0_2 {
    public static Object k(String a0) {
        return null;
    }
}
