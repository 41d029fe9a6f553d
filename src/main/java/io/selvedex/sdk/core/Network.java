/*
 * Pairs a DeviceInfoCollector with a NetworkConfig given at construction; it declares no methods.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.event.NetworkConfig;

public class Network {
    public final DeviceInfoCollector collector;
    public final NetworkConfig config;

    public Network(DeviceInfoCollector collector, NetworkConfig config) {
        this.collector = collector;
        this.config = config;
    }
}
