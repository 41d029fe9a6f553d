/*
 * Base for trackers that receive EventPayload objects through track and release them through
 * flush, both implemented by subclasses. The record helpers convert a Boolean or Integer to its
 * string form and add an EventRecord to the shared DataRegistry sink. Each record is tagged with
 * the runtime subclass's class name.
 */
package io.selvedex.sdk.event;

import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.registry.DataRegistry;

/**
 * EventTracker 기반 클래스
 */
public abstract class BaseEventTracker {
    public DataRegistry sink;

    public BaseEventTracker(DataRegistry sink) {
        this.sink = sink;
    }

    public void recordBoolean(DataKey key, Boolean data, int timestamp, boolean persist) {
        // data.toString() means a null Boolean throws NullPointerException before anything reaches
        // the sink; getClass().getName() names the concrete subclass, not BaseEventTracker.
        EventRecord record = new EventRecord(key, data.toString(), timestamp, getClass().getName(), persist);
        sink.add(record);
    }

    public void recordInteger(DataKey key, Integer data, int timestamp, boolean persist) {
        // A null Integer fails the same way, with nothing added to the sink.
        EventRecord record = new EventRecord(key, data.toString(), timestamp, getClass().getName(), persist);
        sink.add(record);
    }

    /**
     * 이벤트 생명주기 behavior
     * @param payload 추적할 이벤트 페이로드
     */
    public abstract void track(EventPayload payload);

    public abstract void flush();
}
