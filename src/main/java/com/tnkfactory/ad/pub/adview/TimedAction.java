package com.tnkfactory.ad.pub.adview;

/** Toggles the named view of the layout delay ms after the ad is displayed. */
public class TimedAction {
    public final long delay;
    public final String viewName;

    public TimedAction(long delay, String viewName) {
        this.delay = delay;
        this.viewName = viewName;
    }
}
