// Stands in for a Guava collections internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public interface ge1 {
}
