/*
 * Builds an Identity from DataRegistry values, creating and storing a random uuid the first time
 * none is found. getIdentity is synchronized, so two first calls cannot store two different uuids.
 */
package io.selvedex.sdk.core;

import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.domain.model.Identity;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.storage.SettingsStore;

import java.util.UUID;

/**
 * The device's identity as the SDK reports it. The uuid is made on first use and kept.
 */
public class DeviceInfo {
    public final SettingsStore store;
    public final SdkPolicy policy;
    public final DataRegistry registry;

    public DeviceInfo(SettingsStore store, SdkPolicy policy, DataRegistry registry) {
        this.store = store;
        this.policy = policy;
        this.registry = registry;
    }

    public synchronized Identity getIdentity() {
        String uuid = registry.getString(DataKey.STRING_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // Written at once, so every later call returns this same uuid.
            registry.put(new EventRecord(DataKey.STRING_UUID, uuid, 0, DeviceInfo.class.getName(), true));
        }
        String adid = registry.getString(DataKey.STRING_ADID, null);
        // The stored adid fills the first two Identity fields. The push flags default to true when
        // they were never stored, matching the defaults CoreWrapper uses.
        return new Identity(adid, adid, uuid, null, null, null, null, false, null,
                registry.getString(DataKey.STRING_REGISTRATION_ID, null),
                registry.getBoolean(DataKey.BOOLEAN_IS_PUSH_ENABLE, true),
                registry.getBoolean(DataKey.BOOLEAN_IS_PUSH_ENABLE_OS, true));
    }
}
