/*
 * A translucent, dimmed window that is added to the current Activity through WindowManager and
 * hosts the interstitial popup. show attaches it, dismiss removes it, and getViewSize picks the
 * popup size from the measured view.
 */
package com.tnkfactory.ad.pub.adview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tnkfactory.ad.Logger;

public class OverlayView extends FrameLayout {

    public boolean wideLayout;
    public int statusBarHeight = 0;

    public OverlayView(Context context) {
        super(context);

        wideLayout = DeviceUtil.isWideLayout(context);
    }

    public boolean show(boolean fullScreen) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        params.format = PixelFormat.TRANSLUCENT;

        // In full screen the status bar is hidden; otherwise its height is read from the system
        // dimen so getViewSize can subtract it, and it stays 0 when the resource is missing.
        if (fullScreen) {
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            Resources resources = getContext().getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }

        }

        setFitsSystemWindows(true);

        // An alpha of 0xA0 is 160 of 255, about 63 percent black.
        setBackgroundColor(0xA0000000);
        // The click listener makes the overlay clickable, so taps on the dim area stop here.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to do. just consume the event
            }
        });

        // Returns false without adding the view when the context is not an Activity, the Activity
        // is finishing, or no WindowManager is found.
        boolean ret = true;
        if (getContext() instanceof Activity) {
            Activity act = (Activity) getContext();
            if (act.isFinishing()) {
                ret = false;
            }else {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    wm.addView(this, params);
                    ret = true;
                } else {
                    ret = false;
                }
            }
        } else {
            ret = false;
        }


        return ret;
    }

    public void dismiss() {
        try {
            // Removal errors, such as the view not being attached, are logged rather than thrown.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.removeView(this);
            }
        } catch (Exception e) {
            Logger.e("error #2014 : " + e.toString());
        }
    }

    public int[] getViewSize() {

        int w;
        int h;

        // The wide layout keeps a 1.9 side ratio that always fits inside the area. A portrait area
        // of 1200 by 1800 gives w = min(900, 1200) = 900 and h = 1710. A landscape area of 1920 by
        // 1100 gives h = 960 and w = 1824.
        if (wideLayout) {
            int cw = getWidth();
            int ch = getHeight() - this.statusBarHeight;

            if (cw < ch) {
                w = Math.min(ch / 2, cw);
                h = (int) (w * 1.9);
            } else {
                h = Math.min(cw / 2, ch);
                w = (int) (h * 1.9);
            }
        } else {
            w = getWidth();
            h = getHeight() - this.statusBarHeight;
        }

        return new int[]{w, h};
    }
}
