package io.selvedex.sdk.core;

/**
 * Event store handed to the DeviceInfoCollector; DefaultEventStore is the one in use.
 */
public interface EventStore {
}
