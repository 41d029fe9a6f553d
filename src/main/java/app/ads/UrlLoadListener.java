/*
 * Error listener that logs a warning with the URL and the error text. It then calls b with null on
 * the callback instead of passing the error on.
 */
package app.ads;

import bridge.AdLogger;
import bridge.LoadError;
import bridge.LoadErrorListener;

public final class UrlLoadListener implements LoadErrorListener
{
    public final String url;
    public final LoadCallback callback;

    public UrlLoadListener(String url, LoadCallback callback)
    {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onLoadError(LoadError error)
    {
        AdLogger.warn("Failed to load URL: " + url + "\n" + error.toString());
        callback.b(null);
    }
}
