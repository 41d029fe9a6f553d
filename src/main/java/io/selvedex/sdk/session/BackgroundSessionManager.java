package io.selvedex.sdk.session;

import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.event.EventModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ends the session once the app has been in the background for SESSION_TIMEOUT ms; the session
 * timer checks every minute, and so does the next return to the foreground.
 */
public class BackgroundSessionManager {
    public static final long SESSION_TIMEOUT = 60000L;

    public final List<IObserver> observers = new CopyOnWriteArrayList<>();
    public final SessionRepository repository;
    public WeakReference<Timer> timerRef;
    public Timer timer;
    public TimerTask timerTask;
    public WeakReference<TimerTask> timerTaskRef;
    private long backgroundSince;

    public BackgroundSessionManager(SessionRepository repository) {
        this.repository = repository;
    }

    public synchronized void onForeground() {
        checkSession(System.currentTimeMillis());
        backgroundSince = 0L;
    }

    public synchronized void onBackground() {
        backgroundSince = System.currentTimeMillis();
        repository.pause(backgroundSince);
    }

    public synchronized void checkSession(long now) {
        if (backgroundSince > 0 && repository.pendingSession != null && now - backgroundSince >= SESSION_TIMEOUT) {
            EventModel end = repository.endSession();
            for (IObserver observer : observers) {
                observer.update(end);
            }
        }
    }
}
