// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class ow0 {
    public Object f;

    public Object h;

    public Object j;

    public Object k;
}
