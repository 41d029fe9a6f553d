/*
 * Routes three kinds of load notification to one shared u1_2 callback: a web view load flag, a
 * typed result and a load error. Successful outcomes go to the callback's b method, failures to
 * its c method.
 */
package app.ads;

import com.google.android.gms.internal.ads.u1_2;

import bridge.LoadError;
import bridge.LoadErrorListener;
import bridge.LoadedAd;
import bridge.ResultListener;
import bridge.WebViewLoadListener;

public final class AdLoadCallbackAdapter implements LoadErrorListener, WebViewLoadListener, ResultListener
{
    public final u1_2 callback;

    @Override
    public final void onLoaded(boolean load)
    {
        u1_2 target = callback;

        // A false flag has no error object of its own, so a new Exception carries the failure to
        // c; true passes null to b.
        if (load)
        {
            target.b(null);
        }
        else
        {
            target.c(new Exception("Ad Web View failed to load."));
        }
    }
    @Override
    public final void onResult(Object result)
    {
        // The cast assumes the result is a LoadedAd; any other type throws ClassCastException
        // before b is reached.
        callback.b((LoadedAd) result);
    }
    @Override
    public final void onLoadError(LoadError error)
    {
        callback.c(error);
    }

    /**
     * Every branch stores the same callback, so variant changes nothing about how this instance
     * behaves.
     */
    public AdLoadCallbackAdapter(u1_2 callback, int variant)
    {
        if (variant != 1)
        {
            if (variant != 2)
            {
                this.callback = callback;
                return;
            }
            this.callback = callback;
            return;
        }
        this.callback = callback;
    }
}
