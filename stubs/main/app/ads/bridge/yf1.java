// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

/** A step that turns a value into the next future. */
public interface yf1 {
    kg1 a(Object o) throws x60;
}
