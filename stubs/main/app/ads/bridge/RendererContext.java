// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

/** What a renderer hands the web view factory: e is the context. */
public class RendererContext {
    public Object e;
}
