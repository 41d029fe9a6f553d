/*
 * Hosts a feed ad in a RelativeLayout, passing its placement id, taken from the placement_id XML
 * attribute or the constructor, to a controller built by AdItemWrapper. Each AdItem call is
 * forwarded to that controller, with a fixed default when it is null; show and close do nothing.
 * Unlike the banner view, it does not react to focus, visibility or detaching, so only load and
 * measuring drive its controller.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.pub.R;
import com.tnkfactory.ad.pub.adview.AdBase;
import com.tnkfactory.ad.pub.adview.AdItemWrapper;

/**
 * Feed AdView which can be declared in layout XML.
 */
public class FeedAdView extends RelativeLayout implements AdItem {

    public AdBase adController;

    public FeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdView, 0, 0);
        String placementId = attributeArray.getString(R.styleable.AdView_placement_id);
        // A missing placement_id attribute leaves placementId null, and that null goes to
        // createView.
        attributeArray.recycle();
        adController = AdItemWrapper.create(this).createView(placementId);

    }

    public FeedAdView(Context context, String placement) {
        super(context);
        adController = AdItemWrapper.create(this).createView(placement);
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
     * The transaction id is the controller's placement key.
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

    /**
     * With no controller the view counts as empty, reports invalidated as true, and is not loaded.
     */
    @Override
    public boolean isEmpty() {
        if (adController != null) {
            return adController.isIdle();
        }
        return true;
    }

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

    @Override
    public void load() {
        // Requests with the view's own context; no load flag is kept here.
        if (adController != null) {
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
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first, then the controller's two-element size array
        // overrides the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adController != null) {
            int[] size = adController.getLayoutSize(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(size[0], size[1]);
        }
    }
}
