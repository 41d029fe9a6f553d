/*
 * SdkPolicy implementation that, like its interface, has no members.
 */
package io.selvedex.sdk.core;

public class DefaultSdkPolicy implements SdkPolicy {
}
