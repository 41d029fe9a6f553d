// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package app.ads.bridge;

public interface MediationAdapter {
    boolean showAlternate(v5.b_2 context) throws Exception;

    boolean showDefault(v5.b_2 context) throws Exception;
}
