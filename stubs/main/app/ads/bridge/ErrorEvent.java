// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

public class ErrorEvent {
    public ErrorEvent(int a0, t4.f2_2 a1) {
    }
}
