// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

/** A reward: its type and amount. */
public class l00 {
    public String a;
    public int b;
}
