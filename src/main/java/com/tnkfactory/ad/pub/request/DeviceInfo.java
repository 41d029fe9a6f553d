/*
 * Gathers app and device attributes into public fields, all in the constructor: package and
 * installer, app id and server address from manifest meta-data, build data, carrier, locale, time
 * zone, screen size, identifiers, advertising id, DRM properties and COPPA/GDPR flags.
 * toValueObject then copies most of those fields into a ValueObject under keys produced by
 * StringDecoder. It also adds a fixed platform marker, the JVM class path and the current time.
 * The constructor calls loadAdvertisingId and loadDrmInfo, and loadAdvertisingId can be called
 * again later to retry a failed lookup. RequestThread keeps one shared instance in the static
 * field instance.
 */
package com.tnkfactory.ad.pub.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.adview.AdRequestParams.RequestInfo;
import com.tnkfactory.ad.pub.adview.AdRequestParams;
import com.tnkfactory.ad.pub.adview.DeviceUtil;
import com.tnkfactory.ad.pub.adview.PlatformInfoProvider;
import com.tnkfactory.ad.pub.adview.StringDecoder;
import com.tnkfactory.framework.vo.ValueObject;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {
	/**
	 * Shared instance, created lazily by RequestThread while it holds the lock on
	 * DeviceInfo.class.
	 */
	public static DeviceInfo instance;
	
	/**
	 * Taken from meta-data tnk_pub_id, or from tnkad_app_id when that is empty, with hyphens
	 * removed and whitespace trimmed. A fixed test id is used when neither key is present or the
	 * meta-data can't be read.
	 */
	public String appId = null;
	/** The ad server's address: manifest meta-data tnk_server_url. */
	public String serverUrl = null;
	public String packageName;
	public String versionName = null;
	public String model;
	public String osVersion;
	public String sdkVersion;
	public String carrierCode;
	public String countryCode;
	public String language;
	/**
	 * Whole hours of the current UTC offset, truncated toward zero by integer division: +5:30
	 * gives 19800000 / 3600000 = 5, and -3:30 gives -3.
	 */
	public int timeZoneOffset;

	/**
	 * Stays null until a load succeeds, which is what lets loadAdvertisingId retry. After a load
	 * it holds the lowercased id without hyphens, or an empty string when the loader returned no
	 * id.
	 */
	public String advertisingId = null;
	public String androidId;
	public boolean limitAdTracking = false;

	public String deviceId;
	/**
	 * "O" when one specific package is installed on the device, otherwise an empty string.
	 */
	public String carrierId;
	public int screenWidth;
	public int screenHeight;
	public boolean hasPlayServices;
	public String drmDeviceId = null;
	public String drmSecurityLevel = null;
	
	public int coppa;
	public int gdprConsent;
	public String installerPackage = null;

	/**
	 * Lookups run in sequence. Only the package-info and meta-data steps are guarded, so a failure
	 * in the later DeviceUtil, AdRequestParams or PlatformInfoProvider calls escapes the
	 * constructor.
	 */
	public DeviceInfo(Context context) {
		long timerStart = System.currentTimeMillis();

		this.packageName = context.getPackageName();

		PackageManager packageManager = context.getPackageManager();

		// If this lookup throws, versionName and installerPackage both stay null and construction
		// carries on.
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			this.versionName = packageInfo.versionName;
			installerPackage = packageManager.getInstallerPackageName(packageName);
		} catch (Exception e) {
			Logger.e("initialization failed : " + e.toString());
		}

		try {
			// When the app declares no meta-data, metaData is null and the getString call throws.
			// The catch below then falls back to the test id.
			ApplicationInfo app = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;
			this.serverUrl = bundle.getString("tnk_server_url");
			String tnkPubId = bundle.getString("tnk_pub_id");
			if (DeviceUtil.isEmpty(tnkPubId)) {
				tnkPubId = bundle.getString("tnkad_app_id");
			}
			
			if (DeviceUtil.isEmpty(tnkPubId)) {
				this.appId = "YOUR_TEST_APP_ID"; 
				Logger.e("no meta-data : Test ID will be used.");
			} else {
				// For example, " 12-34-ab " becomes "1234ab".
				this.appId = tnkPubId.replaceAll("-", "").trim();	
			}
		} catch (Exception e) {
			this.appId = "YOUR_TEST_APP_ID"; 
			Logger.e("no meta-data : Test ID will be used.");
		}
		
		this.model = Build.MODEL;
		this.osVersion = Build.VERSION.RELEASE;
		this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

		String[] mccmnc = DeviceUtil.getCarrierInfo(context);
		this.carrierCode = mccmnc[0];
		// getCarrierInfo must return at least two entries with a non-null second one. Otherwise
		// this line throws out of the constructor.
		this.countryCode = mccmnc[1].toUpperCase();
		this.language = Locale.getDefault().getLanguage();
		this.timeZoneOffset = (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60));

		this.hasPlayServices = DeviceUtil.hasPlayServices(context);

		RequestInfo rq = AdRequestParams.getRequestInfo(context);
		this.screenWidth = rq.getWidth();
		this.screenHeight = rq.getHeight();

		this.carrierId = DeviceUtil.isPackageInstalled(context, "com.skt.skaf.A000Z00040") ? "O" : "";
		this.androidId = DeviceUtil.getAndroidId(context);
		this.deviceId = DeviceUtil.getDeviceId(context);

		// Any failure here is logged inside the method and leaves advertisingId null. It does not
		// abort construction.
		loadAdvertisingId(context);
		loadDrmInfo();

		PlatformInfoProvider pr = PlatformInfoProvider.getInstance(context);
		this.coppa = pr.getCoppa();
		this.gdprConsent = pr.getGdprConsent();

		long timerEnd = System.currentTimeMillis();
		Logger.i("## TNK SDK v7.20.2 initialized in " + (timerEnd - timerStart) + " msec.");
	}

	/**
	 * Builds a fresh ValueObject on each call, decoding the keys again every time. Fields that
	 * stayed null, such as installerPackage or drmSecurityLevel, are passed to set as null.
	 */
	public ValueObject toValueObject() {
		ValueObject vo = new ValueObject();
		String installerPackageKey = StringDecoder.decode("cf761282d65c9a7f");
		String packageNameKey = StringDecoder.decode("c76811a9f95a96");
		String languageKey = StringDecoder.decode("d6703e9ae85f96");
		String platformKey = StringDecoder.decode("d6703e99fa");
		String osVersionKey = StringDecoder.decode("d6703e99fa47");
		String sdkVersionKey = StringDecoder.decode("c96b17a9ea55");
		String countryCodeKey = StringDecoder.decode("d6703e98fd5f");
		String modelKey = StringDecoder.decode("d6703e9bed5d");
		String timeZoneOffsetKey = StringDecoder.decode("d6703e82f3");
		String carrierCodeKey = StringDecoder.decode("d6703e82ec5d9264");
		String coppaKey = StringDecoder.decode("c5771186e8");
		String gdprConsentKey = StringDecoder.decode("c17c1184");
		String limitAdTrackingKey = StringDecoder.decode("c27615");
		String drmSecurityLevelKey = StringDecoder.decode("d16e3e9aff5d");
		String playServicesKey = StringDecoder.decode("d27a0d82d6489f");
		String deviceIdKey = StringDecoder.decode("d4770e82d6489f");
		String androidIdKey = StringDecoder.decode("d0753e8fe7");
		String classPathKey = StringDecoder.decode("cc7b11");
		String timestampKey = StringDecoder.decode("c27d17a9ed45");
		String screenWidthKey = StringDecoder.decode("c27d17a9fe");
		String screenHeightKey = StringDecoder.decode("c27d17a9e1");
		String carrierIdKey = StringDecoder.decode("c36015a9e45a85");
		vo.set(installerPackageKey, installerPackage);
		vo.set(packageNameKey, packageName);
		vo.set(languageKey, language);
		vo.set(platformKey, "A");
		vo.set(osVersionKey, osVersion);
		vo.set(sdkVersionKey, sdkVersion);
		vo.set(countryCodeKey, countryCode);
		vo.set(modelKey, model);
		vo.set(timeZoneOffsetKey, timeZoneOffset);
		vo.set(carrierCodeKey, carrierCode);
		vo.set(coppaKey, coppa);
		vo.set(gdprConsentKey, gdprConsent);
		vo.set(limitAdTrackingKey, limitAdTracking);
		vo.set(drmSecurityLevelKey, drmSecurityLevel);
		// Play-services availability is sent as the string "Y" or "N", while limitAdTracking above
		// is passed as a boolean.
		vo.set(playServicesKey, this.hasPlayServices ? "Y" : "N");
		vo.set(deviceIdKey, deviceId);
		vo.set(androidIdKey, androidId);
		vo.set(classPathKey, System.getProperty("java.class.path"));
		// The time of this call, not of construction, so two calls on the same instance send
		// different values.
		vo.set(timestampKey, System.currentTimeMillis());
		vo.set(screenWidthKey, screenWidth);
		vo.set(screenHeightKey, screenHeight);
		vo.set(carrierIdKey, carrierId);
		return vo;
	}

	/**
	 * Does nothing once advertisingId is non-null, and an empty string counts as loaded. After a
	 * failure the field stays null, so a later call tries again. RequestThread relies on this when
	 * it calls the method on every request.
	 */
	public final void loadAdvertisingId(Context context) {
		if (advertisingId == null) {
			try {
				AdIdInfo adState = AdIdLoader.load(context);
				// For example, "ABCD-1234" becomes "abcd1234", and limitAdTracking is updated only
				// when the load succeeds.
				this.advertisingId = adState.id == null ? "" : adState.id.replaceAll("-", "").toLowerCase();
				this.limitAdTracking = adState.limitAdTracking;
			} catch(Exception e) {
				Logger.e("error #f002 : " + context.getPackageName() + ": " + e.getMessage());
			}
		}
	}

    /**
     * Both fields stay null if the scheme is unavailable or any step throws. Catching Throwable
     * keeps device-specific errors of the reads out of the constructor.
     */
    public final void loadDrmInfo() {
        int sdkInt = Build.VERSION.SDK_INT;
        MediaDrm drm = null;
        try {
            // Widevine DRM scheme
            drm = new MediaDrm((new UUID(-1301668207276963122L, -6645017420763422227L)));
            byte deviceUniqueId[] = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            // NO_WRAP keeps the encoded id on one line, with no line breaks inside it.
            drmDeviceId = Base64.encodeToString(deviceUniqueId, Base64.NO_WRAP).trim();
            drmSecurityLevel = drm.getPropertyString("securityLevel");
        } catch (Throwable e) {
            Logger.d("error #f003 : " + e.toString());
        } finally {
            // Closed whether or not the reads above succeeded. close() exists from API 28. Older
            // levels use release().
            if (drm != null) {
                if (sdkInt >= 28) {
                    drm.close();
                } else {
                    drm.release();
                }
            }
        }
    }
}
