// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package app.ads.bridge;

public abstract class ProtoBuilder {
    public ProtoBuilder(Object defaultInstance) {
    }
}
