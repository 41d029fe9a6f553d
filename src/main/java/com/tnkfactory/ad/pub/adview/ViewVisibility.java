/*
 * Passes the visibility test straight to AdRequestParams.isInScreen, with half unchanged.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.View;

public class ViewVisibility {
    /** The same test as AdRequestParams.isInScreen. */
    public static boolean isViewVisible(View view, boolean half) {
        return AdRequestParams.isInScreen(view, half);
    }
}
