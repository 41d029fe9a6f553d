package io.selvedex.sdk.event;

/**
 * What an event tracker tracks.
 */
public interface EventPayload {
}
