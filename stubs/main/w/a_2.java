// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package w;

public class a_2 {
    public static Object e(Throwable a0) {
        return null;
    }
}
