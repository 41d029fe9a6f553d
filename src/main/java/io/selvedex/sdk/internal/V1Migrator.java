/*
 * Holds the V1 database, registry, event queue and user repository the migration needs, and offers
 * two ways to carry V1 user properties over.
 */
package io.selvedex.sdk.internal;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;
import io.selvedex.sdk.registry.DataRegistry;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * What the V1 to V2 migration reads and writes (see SdkFacade.handleAppOpen).
 */
public class V1Migrator {
    public final V1Database v1Database;
    public final DataRegistry dataRegistry;
    public final EventQueue eventQueue;
    public final UserRepository userPropertyStore;

    public V1Migrator(V1Database v1Database, DataRegistry dataRegistry, EventQueue eventQueue, UserRepository userPropertyStore) {
        this.v1Database = v1Database;
        this.dataRegistry = dataRegistry;
        this.eventQueue = eventQueue;
        this.userPropertyStore = userPropertyStore;
    }

    public void replaceUserProperties(JSONObject v1Properties) {
        userPropertyStore.replace(v1Properties);
    }

    /**
     * Copies every top-level key with its raw value, nested objects included, into one builder and
     * applies it in a single update call, whereas replaceUserProperties passes the whole object to
     * replace.
     */
    public void mergeUserProperties(JSONObject v1Properties) {
        UserPropertyBuilder builder = new UserPropertyBuilder();
        for (Iterator<String> it = v1Properties.keys(); it.hasNext(); ) {
            String key = it.next();
            builder.set(key, v1Properties.opt(key));
        }
        userPropertyStore.update(builder);
    }
}
