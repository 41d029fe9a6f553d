// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

public class f2_2 {
    public f2_2(int a0, String a1, String a2, Object a3, Object a4) {
    }
}
