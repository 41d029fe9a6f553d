package com.tnkfactory.ad.pub.request;

/** Stands in for the SDK's advertising-id answer: the id and the user's limit-ad-tracking choice. */
public class AdIdInfo {
    public String id;
    public boolean limitAdTracking = false;
}
