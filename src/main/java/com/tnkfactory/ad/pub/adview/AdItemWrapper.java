/*
 * Wraps an AdItem and chooses, by the item's runtime type, which AdBase object createView builds
 * for it. create tests InterstitialAdItem, NativeAdItem, BannerAdView and FeedAdView in that
 * order, so an item matching more than one type gets the first wrapper that fits. Each subclass
 * passes its stored item and the string argument straight to the constructor of the object it
 * builds.
 */
package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.BannerAdView;
import com.tnkfactory.ad.FeedAdView;
import com.tnkfactory.ad.InterstitialAdItem;
import com.tnkfactory.ad.NativeAdItem;

public abstract class AdItemWrapper {
	public AdItem item;
	public AdItemWrapper(AdItem adItem) {
		item = adItem;
	}
	public abstract AdBase createView(String idx1m);

    /**
     * A null adItem fails every instanceof test, so it gets a NullAdWrapper instead of throwing.
     */
    public static AdItemWrapper create(AdItem adItem) {
        if(adItem instanceof InterstitialAdItem) {
            return new InterstitialAdWrapper(adItem);
        }
        else if(adItem instanceof NativeAdItem) {
            return new NativeAdWrapper(adItem);
        }
        else if(adItem instanceof BannerAdView) {
        	return new BannerAdWrapper(adItem);
        }
        else if(adItem instanceof FeedAdView) {
        	return new FeedAdWrapper(adItem);
		} else {
			return new NullAdWrapper(adItem);
		}
    }

	public static class InterstitialAdWrapper extends AdItemWrapper {
		public InterstitialAdWrapper(AdItem adItem) {
			super(adItem);
		}
		@Override
        public AdBase createView(String view) {
			return new InterstitialHandler(this.item, view);
        }
	}
    public static class NativeAdWrapper extends AdItemWrapper {
    	public NativeAdWrapper(AdItem adItem) {
			super(adItem);
		}
    	@Override
        public AdBase createView(String view) {
	    	return new NativeAdController(this.item, view);
    	}
    }
    public static class BannerAdWrapper extends AdItemWrapper {
    	public BannerAdWrapper(AdItem adItem) {
			super(adItem);
		}
    	@Override
        public AdBase createView(String view) {
	    	return new AdHost(this.item, view);
    	}
    }
    public static class FeedAdWrapper extends AdItemWrapper {
    	public FeedAdWrapper(AdItem adItem) {
			super(adItem);
		}
    	@Override
        public AdBase createView(String idx1m) {
	    	return new FeedAdSizer(this.item, idx1m);
    	}
    }
	public static class NullAdWrapper extends AdItemWrapper {
		public NullAdWrapper(AdItem adItem) {
			super(adItem);
		}
		@Override
		public AdBase createView(String idx1m) {
			// Items of no known type build nothing, so callers of createView must handle a null
			// result.
			return null;
		}
	}
}
