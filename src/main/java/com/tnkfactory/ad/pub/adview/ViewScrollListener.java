/*
 * On each scroll change, checks whether the native ad container is visible. The first time it is,
 * this removes the controller's tree observer listeners and has the controller report the show.
 */
package com.tnkfactory.ad.pub.adview;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NativeAdController controller;
    public final View view;

    public ViewScrollListener(NativeAdController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onScrollChanged() {
        boolean visible = ViewVisibility.isViewVisible(view, true);
        if(visible) {
            controller.removeGlobalListeners(view);
            controller.reportShown();
        }
    }
}
