/*
 * Holds the DataRegistry given at construction and declares no methods.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.registry.DataRegistry;

public class AdSender {
    public final DataRegistry registry;

    public AdSender(DataRegistry registry) {
        this.registry = registry;
    }
}
