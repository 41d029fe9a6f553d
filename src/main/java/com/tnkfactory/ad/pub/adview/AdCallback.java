package com.tnkfactory.ad.pub.adview;

/** Events of a shown ad view, passed on to the ad item's listener. */
public interface AdCallback {
    void onDisplayed();

    void onClicked();

    default void onClose(int closeCode) {}

    void onVideoComplete(int result);

    default void onVideoProgress(int percent) {}
}
