/*
 * Provides one static, shared InterstitialStyle whose setters each store a string in the inherited
 * adStyle under an ENC_ key. Anything set through TnkAdStyle.AdInterstitial is therefore seen by
 * every user of that single instance.
 */
package com.tnkfactory.ad;

import com.tnkfactory.ad.pub.adview.AdStyle;

public class TnkAdStyle extends AdStyle {

    public static class InterstitialStyle extends AdStyle {
        public void setCloseButtonLabel(String label) {
            adStyle.set(ENC_CLOSE_BUTTON_LABEL, label);
        }

        public void setExitButtonLabel(String label) {
            adStyle.set(ENC_EXIT_BUTTON_LABEL, label);
        }

        public void setActionButtonLabel(String label) {
            adStyle.set(ENC_ACTION_BUTTON_LABEL, label);
        }

        public void useTestMode(String value) {
            adStyle.set(ENC_USE_WINDOW_MODE, value);
        }

        public void setFrameTitle(String value) {
            adStyle.set(ENC_FRAME_TITLE, value);
        }
    }

    public static InterstitialStyle AdInterstitial = new InterstitialStyle();
}
