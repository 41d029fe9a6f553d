package io.selvedex.sdk.core;

import io.selvedex.sdk.internal.EventQueue;
import io.selvedex.sdk.registry.DataRegistry;

/**
 * Owns the queue of events waiting for upload.
 */
public class EventRepository {
    public final EventQueue queue;

    public EventRepository(DataRegistry registry) {
        this.queue = new EventQueue(registry);
    }
}
