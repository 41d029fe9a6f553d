// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class d81 {
    public Object J(boolean a0) {
        return null;
    }

    public Object E(Object a0) {
        return null;
    }

    public Object e() {
        return null;
    }

    public Object j() {
        return null;
    }
}
