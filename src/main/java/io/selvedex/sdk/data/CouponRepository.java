/*
 * Holds the DataRegistry and EventRepository given at construction in final fields; it declares no
 * methods.
 */
package io.selvedex.sdk.data;

import io.selvedex.sdk.core.EventRepository;
import io.selvedex.sdk.registry.DataRegistry;

public class CouponRepository {
    public final DataRegistry registry;
    public final EventRepository events;

    public CouponRepository(DataRegistry registry, EventRepository events) {
        this.registry = registry;
        this.events = events;
    }
}
