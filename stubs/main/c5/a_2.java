// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package c5;

/** Query info callback; the app that asks for query info supplies it. */
public abstract class a_2 {
    public abstract void a(String error);
}
