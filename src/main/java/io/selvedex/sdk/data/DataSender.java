/*
 * Builds a stored record for each event from the registry's last ids, the current UTC time, the
 * session id, an optional location and the user's properties, then queues it and commits the
 * registry. upload later drains that queue batch by batch. add reads the old STRING_PREV_ID before
 * writing the new log id under that key, so each record points back at the one before it.
 * shouldUpload and upload share lastUpload: only an upload that empties the queue restarts the
 * time window that shouldUpload checks.
 */
package io.selvedex.sdk.data;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.core.EventRepository;
import io.selvedex.sdk.core.SdkCache;
import io.selvedex.sdk.domain.model.EventPackage;
import io.selvedex.sdk.domain.model.EventsRequest;
import io.selvedex.sdk.domain.model.RequestBody;
import io.selvedex.sdk.domain.model.SessionInfo;
import io.selvedex.sdk.event.EventBatch;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.internal.EventQueue;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.utils.HttpConnectionUtils.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns events into stored records (ids, time, session, location and user snapshot) and uploads
 * the waiting batches, oldest first.
 */
public class DataSender {
    public final DataRegistry registry;
    public final RequestSender sender;
    public final UserRepository users;
    public final EventRepository events;
    public final SdkCache cache;
    /**
     * Set at construction, so the time trigger in shouldUpload first fires one timeInterval after
     * this object is made; a failed upload leaves it unchanged.
     */
    private volatile long lastUpload = System.currentTimeMillis();

    public DataSender(DataRegistry registry, RequestSender sender, UserRepository users, EventRepository events, SdkCache cache) {
        this.registry = registry;
        this.sender = sender;
        this.users = users;
        this.events = events;
        this.cache = cache;
    }

    public void add(EventModel event) {
        String logId = CommonUtils.randomUUIDWithCurrentTime();
        // All registry reads happen before the writes below, so the record carries the ids of
        // earlier events, never its own logId.
        SessionInfo info = new SessionInfo(registry.getString(DataKey.STRING_LAST_FIRSTOPEN_ID, null),
                registry.getString(DataKey.STRING_LAST_DEEPLINK_ID, null),
                registry.getString(DataKey.STRING_LAST_OPEN_ID, null),
                registry.getString(DataKey.STRING_PREV_ID, null),
                CommonUtils.getCurrentUTCInDBFormat(), event.group, event.name, event.params,
                event.sessionInterval, event.sessionLength, logId,
                registry.getString(DataKey.STRING_SESSION_ID, null), getLocation(),
                registry.getString(DataKey.STRING_USER_SNAPSHOT_ID, null),
                users.getUserProperties().getJson(), users.getCi());
        // Every event becomes the previous id for the next one, whatever its group or name.
        registry.add(new EventRecord(DataKey.STRING_PREV_ID, logId, 0, getClass().getName(), true));
        // Only group "abx" with one of these four names touches the open ids; first_open and
        // deeplink_open also count as the last open, and any other name leaves the ids as they
        // were.
        if ("abx".equals(event.group)) {
            switch (event.name) {
                case "first_open":
                    registry.add(new EventRecord(DataKey.STRING_LAST_FIRSTOPEN_ID, logId, 0, getClass().getName(), true));
                    registry.add(new EventRecord(DataKey.STRING_LAST_OPEN_ID, logId, 0, getClass().getName(), true));
                    break;
                case "deeplink_open":
                    registry.add(new EventRecord(DataKey.STRING_LAST_DEEPLINK_ID, logId, 0, getClass().getName(), true));
                    registry.add(new EventRecord(DataKey.STRING_LAST_OPEN_ID, logId, 0, getClass().getName(), true));
                    break;
                case "push_open":
                case "basic_open":
                    registry.add(new EventRecord(DataKey.STRING_LAST_OPEN_ID, logId, 0, getClass().getName(), true));
                    break;
            }
        }
        // save serializes every batch again, so each add costs time in proportion to the whole
        // queue length.
        events.queue.add(EventPackage.of(info));
        events.queue.save();
        registry.commit();
    }

    /**
     * Gives null when location listening is off (it defaults to on), or when the stored value is
     * missing, is not JSON, or lacks lwid, lat or lng, since every exception is caught.
     */
    private SessionInfo.Location getLocation() {
        if (!registry.getBoolean(DataKey.BOOLEAN_LOCATION_LISTENING, true)) {
            return null;
        }
        try {
            JSONObject location = new JSONObject(registry.getString(DataKey.STRING_LOCATION, null));
            return new SessionInfo.Location(location.getString("lwid"), location.getDouble("lat"), location.getDouble("lng"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Either trigger suffices: with countInterval 30 and 12 queued events, the queue is still
     * uploaded once timeInterval milliseconds have passed since lastUpload.
     */
    public boolean shouldUpload() {
        SdkConfig config = SdkConfig.Holder.INSTANCE;
        return events.queue.size() >= config.countInterval || System.currentTimeMillis() - lastUpload >= config.timeInterval;
    }

    /**
     * Sends batch after batch until the queue is empty or a request fails; a failed batch stays
     * for the next upload. Tells whether the queue was emptied.
     */
    public synchronized boolean upload(RequestBody common) {
        EventQueue queue = events.queue;
        JSONObject commonJson = common.getJson();
        EventBatch batch;
        while ((batch = queue.batches.peek()) != null) {
            // A copy taken now: events that add appends to this batch while the request is in
            // flight are not in sent, so removeAll below keeps them for the next round of the
            // loop.
            List<EventPackage> sent = new ArrayList<>(batch.packages);
            JSONArray evts = new JSONArray();
            for (EventPackage event : sent) {
                evts.put(event.json);
            }
            try {
                // An empty batch sends nothing but is still removed below, so it cannot stall the
                // loop.
                if (!sent.isEmpty()) {
                    sender.send(RequestMethod.POST, new EventsRequest(commonJson, evts, registry.getString(DataKey.STRING_APPKEY, null)));
                }
            } catch (Exception e) {
                // The failed batch stays at the head of the queue for the next call, and
                // lastUpload keeps its old value.
                AbxLog.w("Event upload failed, " + queue.size() + " events wait: " + e.getMessage(), true);
                return false;
            }
            // EventQueue.add and save synchronize on this same queue object, so no event can enter
            // the batch between the emptiness check and its removal.
            synchronized (queue) {
                batch.packages.removeAll(sent);
                if (batch.packages.isEmpty()) {
                    queue.batches.remove(batch);
                }
                queue.save();
            }
        }
        lastUpload = System.currentTimeMillis();
        return true;
    }
}
