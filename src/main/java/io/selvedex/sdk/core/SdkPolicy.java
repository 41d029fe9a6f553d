package io.selvedex.sdk.core;

/**
 * Policy handed to the registry and the identity collector; DefaultSdkPolicy is the one in use.
 */
public interface SdkPolicy {
}
