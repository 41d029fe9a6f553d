package com.tnkfactory.ad.pub.adview;

import android.view.View;

/** Reports the native ad's show once its container is laid out in view. */
public class ViewLayoutChangeListener implements View.OnLayoutChangeListener {
    public final NativeAdController controller;

    public ViewLayoutChangeListener(NativeAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (ViewVisibility.isViewVisible(v, true)) {
            controller.reportShown();
        }
    }
}
