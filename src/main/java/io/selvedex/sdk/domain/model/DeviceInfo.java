/*
 * Collects device, network, locale and battery details and renders them as a flat JSON object with
 * snake_case keys, some shortened such as batt_l and batt_c. All fields are public and mutable, so
 * the JSON reflects whatever values they hold at the moment getJson runs.
 */
package io.selvedex.sdk.domain.model;

import lombok.SneakyThrows;

import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

public class DeviceInfo implements IDataModel {
    public String os;
    public String model;
    public String vendor;
    public String resolution;
    public String platform;
    public String carrier;
    public Boolean isWifiOnly;
    public String network;
    public String language;
    public String country;
    public int timeZoneOffset;
    public int deviceTimeType;
    public boolean isPortrait;
    public int battLevel;
    public boolean battCharging;

    /**
     * Parameter order differs from field order: timeZoneOffset, deviceTimeType and isWifiOnly come
     * before isPortrait, network, language and country, so positional calls must follow this
     * signature.
     */
    public DeviceInfo(String os, String model, String vendor, String resolution, String platform, String carrier,
                      int timeZoneOffset, int deviceTimeType, Boolean isWifiOnly,
                      boolean isPortrait, String network, String language,
                      String country, int battLevel, boolean battCharging) {
        this.os = os;
        this.model = model;
        this.vendor = vendor;
        this.resolution = resolution;
        this.platform = platform;
        this.carrier = carrier;
        this.timeZoneOffset = timeZoneOffset;
        this.deviceTimeType = deviceTimeType;
        this.isWifiOnly = isWifiOnly;

        this.isPortrait = isPortrait;
        this.network = network;
        this.language = language;
        this.country = country;
        this.battLevel = battLevel;
        this.battCharging = battCharging;
    }

    @SneakyThrows
    @Override
    public JSONObject getJson() {
        // country is sent as an explicit JSON null when missing; the other object fields,
        // including the boxed isWifiOnly, are passed to JsonBuilder as they are.
        return new JsonBuilder().
                put("os", os).
                put("model", model).
                put("vendor", vendor).
                put("resolution", resolution).
                put("is_portrait", isPortrait).
                put("platform", platform).
                put("network", network).
                put("carrier", carrier)
                .put("language", language)
                .put("country", country != null ? country : JSONObject.NULL)
                .put("time_zone_offset", timeZoneOffset)
                .put("device_time_type", deviceTimeType)
                .put("is_wifi_only", isWifiOnly)
                .put("batt_l", battLevel)
                .put("batt_c", battCharging)
                ;
    }
}
