package io.selvedex.sdk.session;

import android.app.Activity;
import android.content.Intent;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.internal.V1Migrator;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.registry.DataRegistry;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current session. An open event starts a session, which stays pending (resumable without a
 * new open) until it is ended: by BackgroundSessionManager after a while in the background, or by
 * the next open when the process was gone. Session ids and times are kept in the registry.
 */
public class SessionRepository {
    public final List<IObserver> observers = new CopyOnWriteArrayList<>();
    public final SdkContext sdkContext;
    public final V1Migrator migrator;
    public final DataRegistry dataRegistry;
    public final DeeplinkDeduplicator deeplinkDeduplicator = new DeeplinkDeduplicator();

    public volatile String pendingSession;
    public String currentSessionId;
    public String endedSessionId;
    public long sessionStartTime;
    public long sessionEndTime;

    public SessionRepository(SdkContext sdkContext, V1Migrator migrator, DataRegistry dataRegistry) {
        this.sdkContext = sdkContext;
        this.migrator = migrator;
        this.dataRegistry = dataRegistry;
    }

    public void onSdkStart() {
        currentSessionId = dataRegistry.getString(DataKey.STRING_SESSION_ID, null);
        endedSessionId = dataRegistry.getString(DataKey.STRING_ENDED_SESSION_ID, null);
        sessionStartTime = dataRegistry.getLong(DataKey.LONG_SESSION_START_TIME, 0L);
        sessionEndTime = dataRegistry.getLong(DataKey.LONG_SESSION_END_TIME, 0L);
    }

    public void resumePendingSession() {
        AbxLog.d("Session " + pendingSession + " resumed", true);
    }

    /**
     * Starts a new session with this open event.
     */
    public void sendEvent(String name, Map<String, Object> params) {
        long now = System.currentTimeMillis();
        long interval = sessionEndTime > 0 ? now - sessionEndTime : 0L;
        currentSessionId = UUID.randomUUID().toString();
        pendingSession = currentSessionId;
        sessionStartTime = now;
        sessionEndTime = now;
        save();
        addEvent(new EventModel("abx", name, params, interval, 0L));
    }

    public void addEvent(EventModel event) {
        if ("end_session".equals(event.name)) {
            endedSessionId = currentSessionId;
            save();
        }
        for (IObserver observer : observers) {
            observer.update(event);
        }
    }

    /**
     * The app went to the background: the session may end here.
     */
    public void pause(long time) {
        sessionEndTime = time;
        save();
    }

    /**
     * Ends the pending session and gives its end_session event.
     */
    public EventModel endSession() {
        pendingSession = null;
        endedSessionId = currentSessionId;
        save();
        return new EventModel("abx", "end_session", null, 0L, sessionEndTime - sessionStartTime);
    }

    public boolean isPushOpen(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null && "com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED".equals(intent.getAction());
    }

    private void save() {
        String source = SessionRepository.class.getName();
        dataRegistry.add(new EventRecord(DataKey.STRING_SESSION_ID, currentSessionId, 0, source, true));
        dataRegistry.add(new EventRecord(DataKey.STRING_ENDED_SESSION_ID, endedSessionId, 0, source, true));
        dataRegistry.add(new EventRecord(DataKey.LONG_SESSION_START_TIME, sessionStartTime, 0, source, true));
        dataRegistry.add(new EventRecord(DataKey.LONG_SESSION_END_TIME, sessionEndTime, 0, source, true));
        dataRegistry.commit();
    }

    /**
     * The same deep link delivered again (a re-created activity keeps its intent) is a duplicate.
     */
    public static class DeeplinkDeduplicator {
        private Object lastPayload;

        public synchronized boolean isDuplicate(Map<String, Object> params) {
            Object payload = params.get("abx:deeplink_payload");
            boolean duplicate = payload != null && payload.equals(lastPayload);
            lastPayload = payload;
            return duplicate;
        }
    }
}
