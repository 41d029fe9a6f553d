/*
 * Default platform hooks that subclasses override. Most defaults do nothing or return fixed values
 * (0, 1001, false), and getDataNetworkType reads the network type from the telephony system
 * service.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.d2_2;

import java.io.InputStream;
import java.util.Map;

import parcel.ParcelWriter;

public class PlatformHooks
{
    /**
     * The hook argument is not stored.
     */
    public PlatformHooks(ParcelWriter hook) {}

    public void prepareActivity(Activity activity) {}

    public void createNotificationChannel(Context context) {}

    public int getPlatformValue() { throw null; }

    public WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map responseHeaders, InputStream data)
    {
        throw null;
    }

    public int getRingerMode(AudioManager audio)
    {
        // Returns 0 regardless of the AudioManager passed in.
        return 0;
    }

    public CookieManager getCookieManager(final Context context)
    {
        throw null;
    }

    public d2_2 createClient(final c2_2 view, final com.google.android.gms.internal.ads.a0_2 listener, final boolean enabled)
    {
        throw null;
    }

    public int getDataNetworkType(final Context context)
    {
        // The service is cast without a null check.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
    }

    public int getMobileDataState(final Context context, final TelephonyManager telephonyManager)
    {
        // 1001 lies outside the 1 and 2 that NotifyingPlatform returns, so callers can tell this
        // default apart.
        return 1001;
    }

    public boolean isMultiWindow(Activity activity, Configuration configuration)
    {
        // Reports not multi-window unless a subclass overrides this.
        return false;
    }
}
