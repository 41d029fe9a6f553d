/*
 * Groups the DataRegistry, DeviceInfo, DbHelper and DeviceInfoCollector passed to its constructor
 * in final fields; it has no methods.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.registry.DataRegistry;

public class SdkCache {
    public final DataRegistry registry;
    public final DeviceInfo deviceInfo;
    public final DbHelper dbHelper;
    public final DeviceInfoCollector collector;

    public SdkCache(DataRegistry registry, DeviceInfo deviceInfo, DbHelper dbHelper, DeviceInfoCollector collector) {
        this.registry = registry;
        this.deviceInfo = deviceInfo;
        this.dbHelper = dbHelper;
        this.collector = collector;
    }
}
