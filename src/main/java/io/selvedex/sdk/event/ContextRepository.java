/*
 * Reads device facts from Android services on every call, with nothing cached: display metrics,
 * telephony, the sticky battery broadcast, locale, time zone and connectivity. getDeviceInfo
 * combines these, through getNetworkType, into one DeviceInfo. getPackageInfo and getInstaller
 * return fallbacks instead of throwing.
 */
package io.selvedex.sdk.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import io.selvedex.sdk.domain.model.DeviceInfo;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * What the device and the app report about themselves, for the device_info and common blocks.
 */
public class ContextRepository {
    public final DataRegistry registry;
    public final Context context;

    public ContextRepository(DataRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    public DeviceInfo getDeviceInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Registering a null receiver only returns the current sticky battery intent, or null, and
        // subscribes to nothing.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Each battery value is -1 when the intent or that extra is missing.
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        String country = Locale.getDefault().getCountry();
        // The time zone offset is in minutes and includes daylight saving in effect now: UTC+9
        // gives 32400000 ms / 60000 = 540. Any orientation other than landscape counts as
        // portrait. Battery percent is level * 100 / scale, so 45 of 50 gives 90, and a missing
        // scale gives -1.
        return new DeviceInfo("Android " + Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER,
                metrics.widthPixels + "x" + metrics.heightPixels, "and",
                telephony == null ? null : telephony.getNetworkOperatorName(),
                TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000,
                DateFormat.is24HourFormat(context) ? 24 : 12, null,
                context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE,
                getNetworkType(), CommonUtils.getLanguage(context), country.isEmpty() ? null : country,
                scale > 0 ? level * 100 / scale : -1,
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
    }

    public String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without capabilities the result is "none"; any transport other than Wi-Fi, ethernet
        // included, is reported as "mobile".
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi" : "mobile";
    }

    public PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // On failure an empty PackageInfo comes back with its fields at their defaults, so
            // versionName is null.
            return new PackageInfo();
        }
    }

    public String getInstaller() {
        try {
            // Any exception, including an unknown package name, gives null.
            return context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
        } catch (Exception e) {
            return null;
        }
    }
}
