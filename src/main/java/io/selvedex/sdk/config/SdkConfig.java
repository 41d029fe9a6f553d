package io.selvedex.sdk.config;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runtime limits and flags of the SDK.
 */
public class SdkConfig {
    public int maxProperties = 100;
    public final AtomicBoolean pauseOpenEvents = new AtomicBoolean(false);
    /**
     * Events are uploaded once this many wait, or once timeInterval ms have passed since the last
     * upload.
     */
    public volatile int countInterval = 30;
    public volatile int timeInterval = 60000;

    public static class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }
}
