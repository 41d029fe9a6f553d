package com.tnkfactory.ad.pub.request;

/** The answer of a request, on the main thread. */
public abstract class AdRequestCallback {
    public abstract void onSuccess(Object result);

    public abstract void onError(Throwable e);
}
