/*
 * Turns each AdListener callback into a short string and appends it to one list, so tests can
 * assert the exact order of events. await polls a condition and drains the Robolectric main looper
 * before each check, because listener calls posted to that looper run only when it is idled.
 */
package com.tnkfactory.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Records an ad item's listener calls ("load", "show", "click", "close 0", "error FAIL_NO_AD" …). */
public class AdEvents extends AdListener {
    /**
     * A CopyOnWriteArrayList lets the test thread read or iterate the list while callbacks go on
     * adding to it.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    @Override public void onLoad(AdItem item) { events.add("load"); }
    @Override public void onShow(AdItem item) { events.add("show"); }
    @Override public void onClick(AdItem item) { events.add("click"); }
    @Override public void onClose(AdItem item, int code) { events.add("close " + code); }
    @Override public void onError(AdItem item, AdError error) { events.add("error " + error.name()); }
    @Override public void onVideoCompletion(AdItem item, int result) { events.add("video " + result); }

    /** Waits (running the main looper) until the event has come; false after 30 s (a loaded machine). */
    public boolean await(String event) {
        return await(() -> events.contains(event));
    }

    public static boolean await(BooleanSupplier condition) {
        long end = System.nanoTime() + 30_000_000_000L;
        while (System.nanoTime() < end) {
            // Runs every task already due on the main looper, so posted listener calls reach the
            // list before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                // Real time passes between polls, giving work that finishes off the main looper a
                // chance to post its result for the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
