package com.tnkfactory.ad.pub.request;

import android.content.Context;

/**
 * Adds nothing to BaseRequest. Only the type itself differs.
 */
public class ContextRequestK extends BaseRequest {

	public ContextRequestK(Context context) {
		super(context);
	}

}
