package com.tnkfactory.ad.pub.adview;

/** Ends a close after the exit animation: removes the overlay, then reports the close code. */
public class HideRunnable implements Runnable {
    public final ClosablePopupView popup;
    public final int closeCode;

    public HideRunnable(ClosablePopupView popup, int closeCode) {
        this.popup = popup;
        this.closeCode = closeCode;
    }

    @Override
    public void run() {
        OverlayView container = popup.findContainer(popup.getParent());
        if (container != null) {
            container.dismiss();
        }
        if (popup.callback != null) {
            popup.callback.onClose(closeCode);
        }
    }
}
