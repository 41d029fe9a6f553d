package com.tnkfactory.ad.pub.request;

/** Turns a request's answer into what its handler gets, on the request's thread. */
public interface ResultListener {
    Object onResult(Object result);
}
