// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

/** A reward item: its type and amount. */
public class yz {
    public final String type;
    public final int amount;

    public yz(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
