/*
 * Holds an EventStore and a DataRegistry in final fields; it declares no behavior.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.registry.DataRegistry;

public class DeviceInfoCollector {
    public final EventStore store;
    public final DataRegistry registry;

    public DeviceInfoCollector(EventStore store, DataRegistry registry) {
        this.store = store;
        this.registry = registry;
    }
}
