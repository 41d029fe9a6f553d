/*
 * TimerTask whose every run asks BackgroundSessionManager to end the session if the background
 * timeout has passed.
 */
package io.selvedex.sdk.session;

import java.util.TimerTask;

public class SessionTimerTask extends TimerTask {
    public final BackgroundSessionManager manager;

    public SessionTimerTask(BackgroundSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkSession(System.currentTimeMillis());
    }
}
