/*
 * Unchecked exception for failed ad requests, built from a message or a cause.
 */
package com.tnkfactory.ad.pub.request;

public class RequestException extends RuntimeException {

	public RequestException(String detailMessage) {
		super(detailMessage);
	}

	public RequestException(Throwable throwable) {
		super(throwable);
	}
	
}
