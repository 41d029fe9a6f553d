/*
 * A request type that only hands its Context to BaseRequest and adds nothing.
 */
package com.tnkfactory.ad.pub.request;

import android.content.Context;

public class ContextRequestH extends BaseRequest {

	public ContextRequestH(Context context) {
		super(context);
	}

}
