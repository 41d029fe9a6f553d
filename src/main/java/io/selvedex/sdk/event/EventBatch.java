/*
 * Holds a thread-safe first-in, first-out queue of events; EventQueue fills it up to
 * MAX_BATCH_SIZE and DataSender.upload sends and removes it as one request.
 */
package io.selvedex.sdk.event;

import io.selvedex.sdk.domain.model.EventPackage;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events uploaded together in one request.
 */
public class EventBatch {
    public final ConcurrentLinkedQueue<EventPackage> packages;

    public EventBatch(ConcurrentLinkedQueue<EventPackage> packages) {
        this.packages = packages;
    }
}
