package com.tnkfactory.ad.pub.request;

import android.content.Context;

/**
 * Adds nothing to BaseRequest. Only the type itself differs.
 */
public class ContextRequestI extends BaseRequest {

	public ContextRequestI(Context context) {
		super(context);
	}

}
