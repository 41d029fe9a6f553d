/*
 * Runnable that toggles the layout view named by its action; the action's delay is not read here,
 * so the timing depends on how the task is scheduled.
 */
package com.tnkfactory.ad.pub.adview;

import com.tnkfactory.ad.pub.AdLayout;

public class DelayedActionTask implements Runnable {
    public final AdLayout layout;
    public final TimedAction action;

    public DelayedActionTask(AdLayout layout, TimedAction action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public void run() {
        layout.toggleView(action.viewName);
    }
}
