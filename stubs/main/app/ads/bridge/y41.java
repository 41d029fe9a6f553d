// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public interface y41 {
    Object b0 = null;

    Object k = null;

    Object l = null;

    Object m = null;

    Object t = null;

    Object x = null;
}
