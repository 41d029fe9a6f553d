/*
 * Turns the deep link of an activity or an intent into a Uri. It then notifies every observer with
 * a deeplink_open event built from the link's parameters, and only afterwards passes the link
 * string to DeeplinkTracker. A null link from either entry produces nothing.
 */
package io.selvedex.sdk.session;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.helper.DeepLinkUtils;
import io.selvedex.sdk.internal.DeeplinkTracker;
import io.selvedex.sdk.registry.DataRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks a deep link that does not open a session: a deeplink_open event to the observers and the
 * link to the deep link listeners.
 */
public class DeeplinkHandler {
    public final List<IObserver> observers = new CopyOnWriteArrayList<>();
    public final DataRegistry registry;

    public DeeplinkHandler(DataRegistry registry) {
        this.registry = registry;
    }

    public void handle(Activity activity) {
        handle(DeepLinkUtils.getDeepLinkUri(activity));
    }

    public void handle(Intent intent) {
        // The data URI is percent-decoded and parsed again, so "%20" in the link reaches the
        // parameters as a space. An intent without data gives null.
        handle(intent == null || intent.getData() == null ? null : Uri.parse(Uri.decode(intent.getData().toString())));
    }

    private void handle(Uri deeplink) {
        if (deeplink == null) {
            return;
        }
        // Both trailing numbers are zero for this event.
        EventModel event = new EventModel("abx", "deeplink_open", DeepLinkUtils.getDeepLinkParams(deeplink.toString()), 0L, 0L);
        for (IObserver observer : observers) {
            observer.update(event);
        }
        DeeplinkTracker.Holder.INSTANCE.track(deeplink.toString());
    }
}
