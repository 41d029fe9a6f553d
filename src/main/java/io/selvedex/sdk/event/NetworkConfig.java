/*
 * Declares an empty class with no fields or methods.
 */
package io.selvedex.sdk.event;

public class NetworkConfig {
}
