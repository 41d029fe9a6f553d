/*
 * Carries a large set of request values in final fields and writes them into an Android Parcel in
 * a fixed numbered layout. The constructor copies each argument into one field and normalises only
 * two of the lists. writeToParcel then emits every field between an opening call to h_2.m and a
 * closing call to h_2.q. Objects, strings, bundles and lists go through h_2 helpers that take an
 * explicit field number, and those numbers rise through the method. Ints, longs, floats and
 * booleans are written inline as a header int followed by the raw value.
 */
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import c.h_2;
import o5.a_2;
import t4.g3_2;
import t4.k3_2;
import t4.y1_2;
import app.ads.bridge.gz;
import app.ads.bridge.h30;
import app.ads.bridge.ip;

@ParametersAreNonnullByDefault
public final class f1_2 extends a_2 {

  /**
   * Android's Parcelable machinery finds this static field by name to rebuild instances, so it has
   * to stay public, static and named CREATOR.
   */
  public static final Parcelable.Creator<f1_2> CREATOR = new gz();

  public final int a;
  public final long T;
  public final Bundle b;
  public final int F;
  public final List G;
  public final boolean a0;
  public final boolean c0;
  public final Bundle e0;
  public final boolean h0;
  public final boolean m0;
  public final ip R;
  public final int J;
  public final String M;
  public final boolean s0;
  public final String k0;
  public final List S;
  public final y1_2 g0;
  public final List P;
  public final Bundle y0;
  public final h30 D;
  public final String x0;
  public final List p0;
  public final g3_2 c_4;
  public final int K;
  public final long N;
  public final int d0;
  public final int W;
  public final int X;
  public final boolean r0;
  public final ArrayList u0;
  public final String f0;
  public final k3_2 d;
  public final boolean Y;
  public final String v0;
  public final boolean t0;
  public final String O;
  public final int q0;
  public final String Z;
  public final float V;
  public final String j0;
  public final String B;
  public final String b0;
  public final s0_2 w0;
  public final String C;
  public final PackageInfo z;
  public final String Q;
  public final Bundle E;
  public final String l0;
  public final String U;
  public final String o0;
  public final boolean I;
  public final Bundle i0;
  public final String x;
  public final String A;
  public final List n0;
  public final ApplicationInfo y;
  public final float L;
  public final Bundle H;

  /**
   * Stores each argument in its matching field without copying, except testDevices and
   * categoryExclusions. keywords, adTypes, excludedIds, sessionIds and every Bundle keep the
   * caller's object, so later changes made by the caller show up in what gets written.
   */
  public f1_2(
      int versionCode,
      Bundle extras,
      g3_2 adSize,
      k3_2 adRequestInfo,
      String adUnitId,
      ApplicationInfo applicationInfo,
      PackageInfo packageInfo,
      String contentUrl,
      String contentTitle,
      String contentDescription,
      h30 locationInfo,
      Bundle requestExtras,
      int requestType,
      List keywords,
      Bundle userExtras,
      boolean manualImpressions,
      int screenWidth,
      int screenHeight,
      float screenDensity,
      String mediationId,
      long timestamp,
      String searchQuery,
      List categoryExclusions,
      String requestAgent,
      ip extraInfo,
      List testDevices,
      long lastRefreshTime,
      String publisherId,
      float deviceScale,
      boolean forceDarkMode,
      int minWidth,
      int maxWidth,
      boolean useLocation,
      String bidderToken,
      String hostPackage,
      boolean enableAdMob,
      int versionFlags,
      Bundle pluginExtras,
      String cookieId,
      y1_2 interstitialConfig,
      boolean isTestMode,
      Bundle mediationExtras,
      String advertisingId,
      String appVersion,
      String sdkVersion,
      boolean isDebugBuild,
      List adTypes,
      String contentUrlHash,
      List excludedIds,
      int orientation,
      boolean isRewarded,
      boolean isNonPersonalized,
      boolean isPrivacyRestricted,
      ArrayList sessionIds,
      String sessionToken,
      s0_2 videoOptions,
      String customTargeting,
      Bundle signalExtras) {
    this.a = versionCode;
    this.b = extras;
    this.c_4 = adSize;
    this.d = adRequestInfo;
    this.x = adUnitId;
    this.y = applicationInfo;
    this.z = packageInfo;
    this.A = contentUrl;
    this.B = contentTitle;
    this.C = contentDescription;
    this.D = locationInfo;
    this.E = requestExtras;
    this.F = requestType;
    this.G = keywords;
    // A null testDevices becomes an empty list and a non-null one becomes an unmodifiable view, so
    // S is never null. Callers cannot change the list through S, but changes to the original list
    // still show through the view.
    this.S =
        testDevices == null ? Collections.emptyList() : Collections.unmodifiableList(testDevices);
    this.H = userExtras;
    this.I = manualImpressions;
    this.J = screenWidth;
    this.K = screenHeight;
    this.L = screenDensity;
    this.M = mediationId;
    this.N = timestamp;
    this.O = searchQuery;
    // Same rule as S: a null argument becomes an empty list, so P is never null.
    this.P =
        categoryExclusions == null
            ? Collections.emptyList()
            : Collections.unmodifiableList(categoryExclusions);
    this.Q = requestAgent;
    this.R = extraInfo;
    this.T = lastRefreshTime;
    this.U = publisherId;
    this.V = deviceScale;
    this.a0 = forceDarkMode;
    this.W = minWidth;
    this.X = maxWidth;
    this.Y = useLocation;
    this.Z = bidderToken;
    this.b0 = hostPackage;
    this.c0 = enableAdMob;
    this.d0 = versionFlags;
    this.e0 = pluginExtras;
    this.f0 = cookieId;
    this.g0 = interstitialConfig;
    this.h0 = isTestMode;
    this.i0 = mediationExtras;
    this.j0 = advertisingId;
    this.k0 = appVersion;
    this.l0 = sdkVersion;
    this.m0 = isDebugBuild;
    this.n0 = adTypes;
    this.o0 = contentUrlHash;
    this.p0 = excludedIds;
    this.q0 = orientation;
    this.r0 = isRewarded;
    this.s0 = isNonPersonalized;
    this.t0 = isPrivacyRestricted;
    this.u0 = sessionIds;
    this.v0 = sessionToken;
    this.w0 = videoOptions;
    this.x0 = customTargeting;
    this.y0 = signalExtras;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned here is handed back to h_2.q as the last step of the method, so every
    // field write has to happen between these two calls.
    int start = h_2.m(parcel, 20293);
    int versionCode = this.a;
    // Primitive fields bypass the h_2 helpers and write a fixed header constant followed by the
    // value itself. The two longs use a different header constant from the 4-byte values, so the
    // header and the write call have to change together.
    parcel.writeInt(262145);
    parcel.writeInt(versionCode);
    h_2.b(parcel, 2, this.b, false);
    h_2.f(parcel, 3, this.c_4, flags, false);
    h_2.f(parcel, 4, this.d, flags, false);
    h_2.g(parcel, 5, this.x, false);
    h_2.f(parcel, 6, this.y, flags, false);
    h_2.f(parcel, 7, this.z, flags, false);
    h_2.g(parcel, 8, this.A, false);
    h_2.g(parcel, 9, this.B, false);
    h_2.g(parcel, 10, this.C, false);
    h_2.f(parcel, 11, this.D, flags, false);
    h_2.b(parcel, 12, this.E, false);
    int requestType = this.F;
    parcel.writeInt(262157);
    parcel.writeInt(requestType);
    h_2.i(parcel, 14, this.G, false);
    h_2.b(parcel, 15, this.H, false);
    boolean manualImpressions = this.I;
    parcel.writeInt(262160);
    // A boolean goes out as the int 1 for true and 0 for false.
    parcel.writeInt(manualImpressions ? 1 : 0);
    int screenWidth = this.J;
    parcel.writeInt(262162);
    parcel.writeInt(screenWidth);
    int screenHeight = this.K;
    parcel.writeInt(262163);
    parcel.writeInt(screenHeight);
    float screenDensity = this.L;
    parcel.writeInt(262164);
    parcel.writeFloat(screenDensity);
    h_2.g(parcel, 21, this.M, false);
    long timestamp = this.N;
    // A long pairs its own header constant with writeLong, and T below follows the same pattern.
    parcel.writeInt(524313);
    parcel.writeLong(timestamp);
    h_2.g(parcel, 26, this.O, false);
    h_2.i(parcel, 27, this.P, false);
    h_2.g(parcel, 28, this.Q, false);
    h_2.f(parcel, 29, this.R, flags, false);
    h_2.i(parcel, 30, this.S, false);
    long lastRefreshTime = this.T;
    parcel.writeInt(524319);
    parcel.writeLong(lastRefreshTime);
    h_2.g(parcel, 33, this.U, false);
    float deviceScale = this.V;
    parcel.writeInt(262178);
    parcel.writeFloat(deviceScale);
    int minWidth = this.W;
    parcel.writeInt(262179);
    parcel.writeInt(minWidth);
    int maxWidth = this.X;
    parcel.writeInt(262180);
    parcel.writeInt(maxWidth);
    boolean useLocation = this.Y;
    parcel.writeInt(262181);
    parcel.writeInt(useLocation ? 1 : 0);
    h_2.g(parcel, 39, this.Z, false);
    boolean forceDarkMode = this.a0;
    parcel.writeInt(262184);
    parcel.writeInt(forceDarkMode ? 1 : 0);
    h_2.g(parcel, 41, this.b0, false);
    boolean enableAdMob = this.c0;
    parcel.writeInt(262186);
    parcel.writeInt(enableAdMob ? 1 : 0);
    int versionFlags = this.d0;
    parcel.writeInt(262187);
    parcel.writeInt(versionFlags);
    h_2.b(parcel, 44, this.e0, false);
    h_2.g(parcel, 45, this.f0, false);
    h_2.f(parcel, 46, this.g0, flags, false);
    boolean isTestMode = this.h0;
    parcel.writeInt(262191);
    parcel.writeInt(isTestMode ? 1 : 0);
    h_2.b(parcel, 48, this.i0, false);
    h_2.g(parcel, 49, this.j0, false);
    h_2.g(parcel, 50, this.k0, false);
    h_2.g(parcel, 51, this.l0, false);
    boolean isDebugBuild = this.m0;
    parcel.writeInt(262196);
    parcel.writeInt(isDebugBuild ? 1 : 0);
    // adTypes is written by hand. When it is null, nothing at all is written for field 53.
    // Otherwise a nested block holds the element count followed by each element as an int.
    List list = this.n0;
    if (list != null) {
      int listStart = h_2.m(parcel, 53);
      int size = list.size();
      parcel.writeInt(size);
      for (int i = 0; i < size; i++) {
        // Every element has to be a non-null Integer. Any other type throws ClassCastException and
        // a null throws NullPointerException, which leaves the parcel partly written.
        parcel.writeInt(((Integer) list.get(i)).intValue());
      }
      // Closes the nested block for field 53 before the next field starts.
      h_2.q(parcel, listStart);
    }
    h_2.g(parcel, 54, this.o0, false);
    h_2.i(parcel, 55, this.p0, false);
    int orientation = this.q0;
    parcel.writeInt(262200);
    parcel.writeInt(orientation);
    boolean isRewarded = this.r0;
    parcel.writeInt(262201);
    parcel.writeInt(isRewarded ? 1 : 0);
    boolean isNonPersonalized = this.s0;
    parcel.writeInt(262202);
    parcel.writeInt(isNonPersonalized ? 1 : 0);
    boolean isPrivacyRestricted = this.t0;
    parcel.writeInt(262203);
    parcel.writeInt(isPrivacyRestricted ? 1 : 0);
    h_2.i(parcel, 60, this.u0, false);
    h_2.g(parcel, 61, this.v0, false);
    h_2.f(parcel, 63, this.w0, flags, false);
    h_2.g(parcel, 64, this.x0, false);
    h_2.b(parcel, 65, this.y0, false);
    // Closes the outer object with the position taken at the start, after the last field.
    h_2.q(parcel, start);
  }
}
