/*
 * Stores the queue in the registry as a JSON array of arrays, one inner array per batch, and
 * rebuilds it from that string in the constructor. add appends to the last batch or opens a new
 * one, size counts events across all batches, and save rewrites the whole stored string. add and
 * save lock the queue itself, the same lock DataSender.upload takes before removing sent events.
 */
package io.selvedex.sdk.internal;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.domain.model.EventPackage;
import io.selvedex.sdk.event.EventBatch;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.registry.DataRegistry;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Events waiting for upload, in batches of at most MAX_BATCH_SIZE, kept in the DataRegistry by
 * save() so that they outlive the process.
 */
public class EventQueue {
    public static final int MAX_BATCH_SIZE = 100;

    public final DataRegistry registry;
    public volatile ConcurrentLinkedQueue<EventBatch> batches = new ConcurrentLinkedQueue<>();

    public EventQueue(DataRegistry registry) {
        this.registry = registry;
        try {
            // If parsing fails partway, the batches read before the error are kept and the error
            // is logged; a bad third batch leaves the first two in place.
            JSONArray stored = new JSONArray(registry.getString(DataKey.STRING_EVENT_QUEUE, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONArray batch = stored.getJSONArray(i);
                ConcurrentLinkedQueue<EventPackage> packages = new ConcurrentLinkedQueue<>();
                for (int j = 0; j < batch.length(); j++) {
                    packages.offer(new EventPackage(batch.getJSONObject(j)));
                }
                batches.offer(new EventBatch(packages));
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
    }

    public synchronized void add(EventPackage event) {
        EventBatch last = null;
        // ConcurrentLinkedQueue has no tail accessor, so the last batch is found by walking
        // through all of them.
        for (EventBatch batch : batches) {
            last = batch;
        }
        // A new batch opens only when the queue is empty or its last batch is full, so the 101st
        // event starts a second batch. Earlier batches that are not full are never topped up.
        if (last == null || last.packages.size() >= MAX_BATCH_SIZE) {
            batches.offer(last = new EventBatch(new ConcurrentLinkedQueue<>()));
        }
        last.packages.offer(event);
    }

    /**
     * Counts events, not batches: batches of 100 and 5 give 105.
     */
    public int size() {
        int size = 0;
        for (EventBatch batch : batches) {
            size += batch.packages.size();
        }
        return size;
    }

    /**
     * The same events in the same order, regrouped into as few batches as MAX_BATCH_SIZE allows.
     */
    public ConcurrentLinkedQueue<EventBatch> merge(ConcurrentLinkedQueue<EventBatch> queue) {
        // Leaves batches untouched and returns a new queue; batches of 60 and 70 become 100 and
        // 30, and empty input batches disappear.
        ConcurrentLinkedQueue<EventBatch> merged = new ConcurrentLinkedQueue<>();
        EventBatch current = null;
        for (EventBatch batch : queue) {
            for (EventPackage event : batch.packages) {
                if (current == null || current.packages.size() >= MAX_BATCH_SIZE) {
                    merged.offer(current = new EventBatch(new ConcurrentLinkedQueue<>()));
                }
                current.packages.offer(event);
            }
        }
        return merged;
    }

    public synchronized void save() {
        JSONArray stored = new JSONArray();
        for (EventBatch batch : batches) {
            JSONArray events = new JSONArray();
            for (EventPackage event : batch.packages) {
                events.put(event.json);
            }
            stored.put(events);
        }
        // One record holds the entire queue under STRING_EVENT_QUEUE, the same key the constructor
        // reads back.
        registry.put(new EventRecord(DataKey.STRING_EVENT_QUEUE, stored.toString(), 0, EventQueue.class.getName(), true));
    }
}
