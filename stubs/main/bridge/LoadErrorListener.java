// Stands in for an embedded Volley internal (renamed) that app.ads.* use (unreached library code): only the called members.
package bridge;

public interface LoadErrorListener {
    void onLoadError(LoadError error);
}
