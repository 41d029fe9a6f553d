// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class MediationAdapter {
    public Object showAlternate(v5.b_2 a0) {
        return null;
    }

    public Object showDefault(v5.b_2 a0) {
        return null;
    }
}
