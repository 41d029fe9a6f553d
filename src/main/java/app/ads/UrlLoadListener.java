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
        String prefix = "Failed to load URL: ";
        String separator = "\n";
        String errorText = error.toString();
        String target = url;
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(target);
        builder.append(separator);
        builder.append(errorText);
        String message = builder.toString();

        AdLogger.warn(message);
        callback.b(null);
    }
}
