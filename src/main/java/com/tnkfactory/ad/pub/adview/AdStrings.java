package com.tnkfactory.ad.pub.adview;

/** Text of the banner's pop-up that leads to the ad. */
public class AdStrings {
    private static final AdStrings instance = new AdStrings();

    public String popupText = "자세히 보기";

    public static AdStrings getInstance() {
        return instance;
    }
}
