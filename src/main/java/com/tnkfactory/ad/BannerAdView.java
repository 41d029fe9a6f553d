/*
 * Hosts a banner ad in a RelativeLayout, taking the placement id from the placement_id XML
 * attribute or from the constructor and handing it to a controller built by AdItemWrapper. Each
 * AdItem call is forwarded to that controller, with fixed defaults when it is null; show and close
 * do nothing for banners. Window focus, visibility and detaching drive the controller: losing
 * focus or leaving VISIBLE calls onStop, regaining focus or becoming visible calls onRelease only
 * after load, and detaching calls onPause. The measured size also comes from the controller.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.pub.R;
import com.tnkfactory.ad.pub.adview.AdBase;
import com.tnkfactory.ad.pub.adview.AdItemWrapper;

/**
 * Banner AdView which can be declared in layout XML.
 */
public class BannerAdView extends RelativeLayout implements AdItem {

    public static final int defaultFlags = 0;

    public AdBase adController;

    /**
     * Set by load; until then focus and visibility changes never call onRelease, so a banner that
     * was never loaded is not resumed.
     */
    public boolean loadRequested = false;

    /**
     * Kept so onDetachedFromWindow can remove the same listener; it stays null with the String
     * constructor, which registers none.
     */
    public ViewTreeObserver.OnWindowFocusChangeListener focusListener = null;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdView, 0, 0);
        String placementId = attributeArray.getString(R.styleable.AdView_placement_id);
        // The TypedArray is recycled once the placement id is read; a missing attribute yields a
        // null placement id for createView.
        attributeArray.recycle();
        adController = AdItemWrapper.create(this).createView(placementId);

        setupFocusListener();
    }

    public BannerAdView(Context context, String placement) {
        super(context);
        adController = AdItemWrapper.create(this).createView(placement);
    }

    public final void setupFocusListener() {
        focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                handleWindowFocus(hasFocus);
            }
        };
        getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
    }

    /**
     * Gaining focus resumes only when the view is VISIBLE and load was called; losing focus stops
     * regardless of visibility or load state.
     */
    public final void handleWindowFocus(boolean hasFocus) {
        if (adController == null) {
            return;
        }

        if (hasFocus) {
            if (getVisibility() == View.VISIBLE && loadRequested) {
                adController.onRelease();
            }
        } else {
            adController.onStop();
        }
    }

    @Override
    public void close() {
        // NO ACTION.
    }

    @Override
    public String getPlacementId() {
        if (adController != null) {
            return adController.placement;
        }
        return null;
    }

    /**
     * Returns the controller's placement key as the transaction id.
     */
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
     * Reports the controller's isReadyToShow result; with no controller it returns true.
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
     * The flag is set before the request, which uses the view's own context.
     */
    @Override
    public void load() {
        if (adController != null) {
            loadRequested = true;
            adController.requestAd(getContext());
        }
    }

    @Override
    public void show(Context context) {
        // NO ACTION.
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
        // NO ACTION.
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pausing and unregistering the focus listener both happen only when a controller exists.
        if (adController != null) {
            adController.onPause();

            if (focusListener != null) {
                getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so children get measured; the controller's width and height array then
        // replaces the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adController != null) {
            int[] size = adController.getLayoutSize(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        handleWindowFocus(hasFocus);
    }

    /**
     * Any value other than VISIBLE, such as INVISIBLE or GONE, stops the controller; VISIBLE
     * resumes it only after load.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (adController != null && loadRequested) {
                adController.onRelease();
            }
        } else {
            if (adController != null) {
                adController.onStop();
            }
        }
    }
}
