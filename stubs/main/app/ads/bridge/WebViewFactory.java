// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import com.google.android.gms.internal.ads.c2_2;

/** Makes the ad web view for a context (the renderer context's e), an ad config and the request's parameters. */
public interface WebViewFactory {
    c2_2 a(Object context, y41 config, a51 request);
}
