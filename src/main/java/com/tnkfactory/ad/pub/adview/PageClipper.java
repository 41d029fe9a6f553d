package com.tnkfactory.ad.pub.adview;

/** The corner radius of PagingLayout's pages. */
public class PageClipper {
    public final int round;

    public PageClipper(int round) {
        this.round = round;
    }
}
