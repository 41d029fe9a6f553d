/*
 * Lists three ad formats, with ordinals 0, 1 and 2 in this order.
 */
package com.google.android.gms.internal.ads;

public enum c5_2 {
    Rewarded,
    Interstitial,
    AppOpen;

    private c5_2() {
    }
}
