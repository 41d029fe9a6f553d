package com.tnkfactory.ad;

import android.content.Context;

/**
 * Common interface for all ads. (e.g. Interstitial, Feed, Banner, .. )
 * The basic state model of an ad item is:
 * <p>
 * <b>empty</b>: initial state. call with {@link #load()}<br/>
 * <b>loaded</b>: loaded OK. call with {@link #show()} or {@link #show(Context)}<br/>
 */
public interface AdItem {

    /**
     * Close an interstitial ad.
     * Has no effect on Feed or Banner ad.
     */
    void close();

    /**
     * @return placement id of current ad item.
     */
    String getPlacementId();

    /**
     * @return Transaction Id of ad in loaded state
     */
    String getTransactionId();

    /**
     * @param key 설정 키
     * @return parameter values.
     */
    Object getValue(String key);

    /**
     * @return True if there is no ad
     */
    boolean isEmpty();

    /**
     * @return True if the ad item is no longer valid
     */
    boolean isInvalidated();

    /**
     * @return True if an ad is loaded
     */
    boolean isLoaded();

    /**
     * Start requesting an ad.
     */
    void load();

    /**
     * @param listener ad listener to set
     */
    void setListener(AdListener listener);

    /**
     * Sets parameter for customization.
     * 
     * @param key 설정할 상수값
     * @param value 설정값
     */
    void setValue(String key, Object value);

    /**
     * Only used with a valid interstitial ad.
     */
    void show();

    /**
     * Only used with a valid interstitial ad.
     * 
     * @param activity
     */
    void show(Context activity);

}
