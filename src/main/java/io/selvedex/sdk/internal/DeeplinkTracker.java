/*
 * Keeps two observer lists, one for direct and one for deferred deep links, and calls every
 * observer in the matching list, in the order they were added, on the calling thread.
 */
package io.selvedex.sdk.internal;

import io.selvedex.sdk.component.IObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands tracked deep links and deferred deep links to their observers (SelveDexRm's listeners).
 */
public class DeeplinkTracker {
    /**
     * Copy-on-write lists let observers be added or removed while a track call is looping; that
     * loop keeps seeing the list as it was when it started.
     */
    public final List<IObserver<String>> observers = new CopyOnWriteArrayList<>();
    public final List<IObserver<String>> deferredObservers = new CopyOnWriteArrayList<>();

    public void track(String deeplink) {
        for (IObserver<String> observer : observers) {
            observer.update(deeplink);
        }
    }

    public void trackDeferred(String deeplink) {
        for (IObserver<String> observer : deferredObservers) {
            observer.update(deeplink);
        }
    }

    /**
     * The shared tracker, created when Holder is first used.
     */
    public static class Holder {
        public static final DeeplinkTracker INSTANCE = new DeeplinkTracker();
    }
}
