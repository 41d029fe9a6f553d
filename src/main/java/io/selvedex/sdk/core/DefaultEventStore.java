/*
 * EventStore that keeps the DataRegistry, application Context and ContextRepository given to its
 * constructor in final fields; it declares no methods of its own.
 */
package io.selvedex.sdk.core;

import android.content.Context;

import io.selvedex.sdk.event.ContextRepository;
import io.selvedex.sdk.registry.DataRegistry;

public class DefaultEventStore implements EventStore {
    public final DataRegistry registry;
    public final Context context;
    public final ContextRepository contextRepository;

    public DefaultEventStore(DataRegistry registry, Context context, ContextRepository contextRepository) {
        this.registry = registry;
        this.context = context;
        this.contextRepository = contextRepository;
    }
}
