// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package v4;

public class i0_2 {
    public static Object f(android.util.JsonReader a0) {
        return null;
    }
}
