// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package x4;

public class l_2 {
    public l_2(Object a0, int a1) {
    }
}
