package com.tnkfactory.ad.pub.request;

import android.content.Context;

/**
 * Adds nothing to BaseRequest. Only the type itself differs.
 */
public class NativeAdRequest extends BaseRequest {

	public NativeAdRequest(Context context) {
		super(context);
	}

}
