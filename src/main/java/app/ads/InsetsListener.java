/*
 * Window insets listener that, while the settings store's r() returns null, writes the display
 * cutout rectangles to the store as one string through i. It then calls g_2.k with false and the
 * stored activity, and finally hands the insets to the view's default handling.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.Locale;

import adruntime.AdServices;

public final class InsetsListener implements View.OnApplyWindowInsetsListener
{
    public final Activity activity;

    /**
     * The window argument is not kept; only the activity is used later.
     */
    public InsetsListener(com.google.android.gms.ads.internal.util.g_2 window, Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets)
    {
        AdServices services = AdServices.INSTANCE;

        if (((com.google.android.gms.ads.internal.util.e_2) services.settingsProvider.getStore()).r() == null)
        {
            DisplayCutout cutout = insets.getDisplayCutout();
            // Stays empty when there is no cutout, so an empty string is what gets stored in that
            // case.
            String cutouts = "";
            SettingsStore store;

            if (cutout != null)
            {
                store = services.settingsProvider.getStore();
                // Joins the cutout rectangles as "left,top,right,bottom" separated by "|".
                for (Rect rect : cutout.getBoundingRects()) 
                {
                    int left = rect.left;
                    int top = rect.top;
                    int right = rect.right;
                    int bottom = rect.bottom;
                    // Locale.US keeps the digits ASCII whatever the device locale. Two rects
                    // (0,0,100,80) and (900,0,1000,80) give "0,0,100,80|900,0,1000,80".
                    String rectText = String.format(Locale.US, "%d,%d,%d,%d", Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
                    // The separator goes in only before the second and later rectangles, so there
                    // is no leading or trailing "|".
                    if (!TextUtils.isEmpty(cutouts))
                        cutouts = cutouts.concat("|");
                    cutouts = cutouts.concat(String.valueOf(rectText));
                }
            }
            else { store = services.settingsProvider.getStore(); }

            ((com.google.android.gms.ads.internal.util.e_2) store).i(cutouts);
        }

        com.google.android.gms.ads.internal.util.g_2.k(false, activity);

        // Returning the view's own result keeps the default inset handling after the side effects
        // above.
        return view.onApplyWindowInsets(insets);
    }
}
