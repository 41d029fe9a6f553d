package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.AdListener;

/** Closes the popup when its display time is over. */
public class PopupCloseTask implements Runnable {
    public final ClosablePopupView popup;

    public PopupCloseTask(ClosablePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.hideContent(AdListener.CLOSE_AUTO, true);
    }
}
