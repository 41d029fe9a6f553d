package com.tnkfactory.ad.pub.request;

import android.content.Context;

/**
 * Adds nothing to BaseRequest. Only the type itself differs.
 */
public class FeedAdRequest extends BaseRequest {

	public FeedAdRequest(Context context) {
		super(context);
	}

}
