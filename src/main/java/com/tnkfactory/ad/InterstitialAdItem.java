/*
 * Represents a full-screen ad for one placement, built from a context and a placement id that
 * AdItemWrapper turns into a controller. The controller holds the placement, parameters, listener
 * and load state, and this class forwards each call to it. Loading always uses the stored context.
 * show() reuses that context, while show(Context) displays with the one passed in, so an ad loaded
 * with one Activity can be shown from another.
 */
package com.tnkfactory.ad;

import android.content.Context;

import com.tnkfactory.ad.pub.adview.AdBase;
import com.tnkfactory.ad.pub.adview.AdItemWrapper;

/**
 * Interstitial ad item. Represent a valid ad unit.
 */
public class InterstitialAdItem implements AdItem {

    public AdBase adController;

    /**
     * Context captured at construction; load and the no-argument show use it.
     */
    public Context context;

    public InterstitialAdItem(Context context, String placement) {
        this.context = context;
        adController = AdItemWrapper.create(this).createView(placement);
    }

    /**
     * Same as the two-argument constructor, then sets the listener on the new controller.
     */
    public InterstitialAdItem(Context context, String placement, AdListener listener) {
        this(context, placement);
        setListener(listener);
    }

    @Override
    public void close() {
        adController.close();
    }

    @Override
    public String getPlacementId() {
        if (adController != null) {
            return adController.placement;
        }
        return null;
    }

    @Override
    public String getTransactionId() {
        if (adController != null) {
            return adController.getPlacementKey();
        }
        return null;
    }

    @Override
    public Object getValue(String key) {
        if (adController != null) {
            return adController.params.get(key);
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        if (adController != null) {
            return adController.isIdle();
        }
        return true;
    }

    /**
     * Returns the controller's isReadyToShow value; true when there is no controller.
     */
    @Override
    public boolean isInvalidated() {
        if (adController != null) {
            return adController.isReadyToShow();
        }
        return true;
    }

    @Override
    public boolean isLoaded() {
        if (adController != null) {
            return adController.isLoaded();
        }
        return false;
    }

    /**
     * Loads with the stored context even when the ad is later shown with another one.
     */
    @Override
    public void load() {
        if (adController != null) {
            adController.requestAd(context);
        }
    }

    @Override
    public void show(Context activity) {
        if (adController != null) {
            // The controller's show displays the ad, using the passed context rather than the
            // stored one.
            adController.show(activity);
        }
    }

    @Override
    public void setListener(AdListener listener) {
        if (adController != null) {
            adController.listener = listener;
        }
    }

    @Override
    public void setValue(String key, Object value) {
        if (adController != null) {
            adController.params.put(key, value);
        }
    }

    @Override
    public void show() {
        if (adController != null) {
            adController.show(context);
        }
    }
}
