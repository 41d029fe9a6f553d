/*
 * Collects user property changes as a FIFO queue of PropertyUpdate entries, each tagged SET or
 * UNSET with a key and a value. set appends one entry and returns this, so calls can be chained.
 * The methods here only produce SET entries. Whoever drains the public queue sees the updates in
 * the order they were added.
 */
package io.selvedex.sdk.domain.model;

import java.util.LinkedList;
import java.util.Queue;

public class UserPropertyBuilder {



    /**
     * Public and mutable; it keeps duplicates, so setting the same key twice queues two entries in
     * call order.
     */
    public Queue<PropertyUpdate> queue = new LinkedList<>();

    public enum PropertyUpdateType {
        SET,
        UNSET
    }

    public static class PropertyUpdate {
        public PropertyUpdateType type;
        public String key;
        public Object value;

        public PropertyUpdate(PropertyUpdateType type, String key, Object value) {
            this.type = type;
            this.key = key;
            this.value = value;
        }
    }

    public UserPropertyBuilder() {
    }

    /**
     * key-value 값을 SET 업데이트로 큐에 추가한다.
     */
    public UserPropertyBuilder set(String key, Object value) {
        PropertyUpdate update = new PropertyUpdate(PropertyUpdateType.SET, key, value);
        // offer on a LinkedList has no capacity limit, so it always succeeds here.
        queue.offer(update);
        return this;
    }
}
