/*
 * Carries the settings for an ad overlay across processes as a Parcelable. Every field is final
 * and set once by one of several constructors; each shorthand constructor fills its own subset,
 * nulls the rest and fixes D to a constant from 1 to 5. writeToParcel tags each field with a
 * numbered id, wrapping object fields in b_2. The IBinder constructor reverses that by unwrapping
 * each binder through X and o0. The static m reads an instance back out of an Intent extra.
 */
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.p0_2;
import com.google.android.gms.internal.ads.q0_2;

import o5.a_2;

import s4.f_2;

import t4.l_2;

import u4.a0_2;
import u4.h_2;
import u4.p_2;
import u4.q_2;

import app.ads.h0_2;

import v5.b_2;

import app.ads.bridge.du0;
import app.ads.bridge.ej0;
import app.ads.bridge.en;
import app.ads.bridge.h30;
import app.ads.bridge.jn;
import app.ads.bridge.lf0;
import app.ads.bridge.r71;
import app.ads.bridge.vp0;

public final class AdOverlayInfoParcel extends a_2 implements ReflectedParcelable {

  /**
   * Android looks up this static CREATOR field to rebuild instances read from a Parcel.
   */
  public static final Parcelable.Creator<AdOverlayInfoParcel> CREATOR =
      new p_2();

  public final h_2 a;

  public final t4.a_2 b;

  public final q_2 c_4;

  public final c2_2 d;

  public final p0_2 I;

  public final q0_2 x;

  public final String y;

  public final boolean z;

  public final String A;

  public final a0_2 B;

  /**
   * Taken from the orientation argument where one is given; otherwise fixed at 1 by the
   * three-argument constructor, 14 by the eight-argument one and -1 by the one taking h_2.
   */
  public final int C;

  /**
   * Set from overlayType only in the IBinder constructor; elsewhere it is 1 (flag and
   * three-argument constructors), 2, 3 (both presenter-and-renderer constructors), 4 (h_2 given)
   * or 5 (eight-argument constructor).
   */
  public final int D;

  public final String E;

  public final h30 F;

  public final String G;

  public final f_2 H;

  public final String O;

  public final du0 K;

  public final vp0 L;

  public final r71 M;

  public final h0_2 N;

  public final String J;

  public final String P;

  public final lf0 Q;

  public final ej0 R;

  /** Rebuilds the parcel from its fields; binder-wrapped objects are unwrapped. */
  public AdOverlayInfoParcel(
      h_2 launcherIntentInfo,
      IBinder overlayListenerBinder,
      IBinder overlayCallbackBinder,
      IBinder webViewBinder,
      IBinder mediaControllerBinder,
      String contentUrl,
      boolean hasCloseButton,
      String overlayToken,
      IBinder presenterBinder,
      int orientation,
      int overlayType,
      String htmlContent,
      h30 trackingInfo,
      String intentText,
      f_2 adSize,
      IBinder rendererBinder,
      String flowId,
      IBinder eventHandlerBinder,
      IBinder webViewHandlerBinder,
      IBinder signalProviderBinder,
      IBinder metadataHolderBinder,
      String reportText,
      String sessionId,
      IBinder rewardInfoBinder,
      IBinder playbackStateBinder) {
    // Parameters come in the order of the ids writeToParcel uses: launcherIntentInfo is id 2,
    // playbackStateBinder id 27, and no parameter stands for id 15.
    this.a = launcherIntentInfo;
    // Each binder passes through X, then o0, then a cast; if the unwrapped object is not of the
    // field's type, the cast throws ClassCastException.
    this.b = (t4.a_2) b_2.o0(v5.a_2.a_3.X(overlayListenerBinder));
    this.c_4 = (q_2) b_2.o0(v5.a_2.a_3.X(overlayCallbackBinder));
    this.d = (c2_2) b_2.o0(v5.a_2.a_3.X(webViewBinder));
    this.I = (p0_2) b_2.o0(v5.a_2.a_3.X(rendererBinder));
    this.x = (q0_2) b_2.o0(v5.a_2.a_3.X(mediaControllerBinder));
    this.y = contentUrl;
    this.z = hasCloseButton;
    this.A = overlayToken;
    this.B = (a0_2) b_2.o0(v5.a_2.a_3.X(presenterBinder));
    this.C = orientation;
    this.D = overlayType;
    this.E = htmlContent;
    this.F = trackingInfo;
    this.G = intentText;
    this.H = adSize;
    this.J = flowId;
    this.O = reportText;
    this.K = (du0) b_2.o0(v5.a_2.a_3.X(eventHandlerBinder));
    this.L = (vp0) b_2.o0(v5.a_2.a_3.X(webViewHandlerBinder));
    this.M = (r71) b_2.o0(v5.a_2.a_3.X(signalProviderBinder));
    this.N = (h0_2) b_2.o0(v5.a_2.a_3.X(metadataHolderBinder));
    this.P = sessionId;
    this.Q = (lf0) b_2.o0(v5.a_2.a_3.X(rewardInfoBinder));
    this.R = (ej0) b_2.o0(v5.a_2.a_3.X(playbackStateBinder));
  }

  public AdOverlayInfoParcel(
      t4.a_2 overlayListener,
      q_2 overlayCallback,
      c2_2 webView,
      int orientation,
      h30 trackingInfo,
      String intentText,
      f_2 adSize,
      String contentUrl,
      String overlayToken,
      String sessionId,
      lf0 rewardInfo) {
    this.a = null;
    this.b = null;
    this.c_4 = overlayCallback;
    this.d = webView;
    this.I = null;
    this.x = null;
    this.z = false;
    // When the flag is on, y and A are left empty
    en flag = jn.w0;
    // The flag value is cast to Boolean and unboxed, so a null result would throw
    // NullPointerException; it is read at construction, so equal arguments can give different
    // contents.
    if ((Boolean) l_2.d.c.a(flag)) {
      this.y = null;
      this.A = null;
    } else {
      this.y = contentUrl;
      this.A = overlayToken;
    }
    this.B = null;
    this.C = orientation;
    // This constructor always uses D = 1, whatever orientation it is given.
    this.D = 1;
    this.E = null;
    this.F = trackingInfo;
    this.G = intentText;
    this.H = adSize;
    this.J = null;
    this.O = null;
    this.K = null;
    this.L = null;
    this.M = null;
    this.N = null;
    this.P = sessionId;
    this.Q = rewardInfo;
    this.R = null;
  }

  public AdOverlayInfoParcel(
      q_2 overlayCallback,
      c2_2 webView,
      h30 trackingInfo) {
    this.c_4 = overlayCallback;
    this.d = webView;
    this.C = 1;
    this.F = trackingInfo;
    this.a = null;
    this.b = null;
    this.I = null;
    this.x = null;
    this.y = null;
    this.z = false;
    this.A = null;
    this.B = null;
    this.D = 1;
    this.E = null;
    this.G = null;
    this.H = null;
    this.J = null;
    this.O = null;
    this.K = null;
    this.L = null;
    this.M = null;
    this.N = null;
    this.P = null;
    this.Q = null;
    this.R = null;
  }

  public AdOverlayInfoParcel(
      c2_2 webView,
      h30 trackingInfo,
      h0_2 metadataHolder,
      du0 eventHandler,
      vp0 webViewHandler,
      r71 signalProvider,
      String flowId,
      String reportText) {
    this.a = null;
    this.b = null;
    this.c_4 = null;
    this.d = webView;
    this.I = null;
    this.x = null;
    this.y = null;
    this.z = false;
    this.A = null;
    this.B = null;
    // Fixed values: orientation 14 and D 5; only this constructor fills J, O, K, L, M and N.
    this.C = 14;
    this.D = 5;
    this.E = null;
    this.F = trackingInfo;
    this.G = null;
    this.H = null;
    this.J = flowId;
    this.O = reportText;
    this.K = eventHandler;
    this.L = webViewHandler;
    this.M = signalProvider;
    this.N = metadataHolder;
    this.P = null;
    this.Q = null;
    this.R = null;
  }

  public AdOverlayInfoParcel(
      t4.a_2 overlayListener,
      q_2 overlayCallback,
      p0_2 renderer,
      q0_2 mediaController,
      a0_2 presenter,
      c2_2 webView,
      boolean hasCloseButton,
      int orientation,
      String overlayToken,
      String contentUrl,
      h30 trackingInfo,
      ej0 playbackState) {
    this.a = null;
    this.b = overlayListener;
    this.c_4 = overlayCallback;
    this.d = webView;
    this.I = renderer;
    this.x = mediaController;
    this.y = contentUrl;
    this.z = hasCloseButton;
    this.A = overlayToken;
    this.B = presenter;
    this.C = orientation;
    // D = 3 here and in the next constructor; this one fills y and A and leaves E null, while the
    // other does the reverse.
    this.D = 3;
    this.E = null;
    this.F = trackingInfo;
    this.G = null;
    this.H = null;
    this.J = null;
    this.O = null;
    this.K = null;
    this.L = null;
    this.M = null;
    this.N = null;
    this.P = null;
    this.Q = null;
    this.R = playbackState;
  }

  public AdOverlayInfoParcel(
      t4.a_2 overlayListener,
      q_2 overlayCallback,
      p0_2 renderer,
      q0_2 mediaController,
      a0_2 presenter,
      c2_2 webView,
      boolean hasCloseButton,
      int orientation,
      String htmlContent,
      h30 trackingInfo,
      ej0 playbackState) {
    this.a = null;
    this.b = overlayListener;
    this.c_4 = overlayCallback;
    this.d = webView;
    this.I = renderer;
    this.x = mediaController;
    this.y = null;
    this.z = hasCloseButton;
    this.A = null;
    this.B = presenter;
    this.C = orientation;
    this.D = 3;
    this.E = htmlContent;
    this.F = trackingInfo;
    this.G = null;
    this.H = null;
    this.J = null;
    this.O = null;
    this.K = null;
    this.L = null;
    this.M = null;
    this.N = null;
    this.P = null;
    this.Q = null;
    this.R = playbackState;
  }

  public AdOverlayInfoParcel(
      t4.a_2 overlayListener,
      q_2 overlayCallback,
      a0_2 presenter,
      c2_2 webView,
      boolean hasCloseButton,
      int orientation,
      h30 trackingInfo,
      ej0 playbackState) {
    this.a = null;
    this.b = overlayListener;
    this.c_4 = overlayCallback;
    this.d = webView;
    this.I = null;
    this.x = null;
    this.y = null;
    this.z = hasCloseButton;
    this.A = null;
    this.B = presenter;
    this.C = orientation;
    // D = 2 marks the case with a presenter but no renderer or media controller.
    this.D = 2;
    this.E = null;
    this.F = trackingInfo;
    this.G = null;
    this.H = null;
    this.J = null;
    this.O = null;
    this.K = null;
    this.L = null;
    this.M = null;
    this.N = null;
    this.P = null;
    this.Q = null;
    this.R = playbackState;
  }

  public AdOverlayInfoParcel(
      h_2 launcherIntentInfo,
      t4.a_2 overlayListener,
      q_2 overlayCallback,
      a0_2 presenter,
      h30 trackingInfo,
      c2_2 webView,
      ej0 playbackState) {
    this.a = launcherIntentInfo;
    this.b = overlayListener;
    this.c_4 = overlayCallback;
    this.d = webView;
    this.I = null;
    this.x = null;
    this.y = null;
    this.z = false;
    this.A = null;
    this.B = presenter;
    // Only this shorthand constructor sets a; it pairs orientation -1 with D = 4.
    this.C = -1;
    this.D = 4;
    this.E = null;
    this.F = trackingInfo;
    this.G = null;
    this.H = null;
    this.J = null;
    this.O = null;
    this.K = null;
    this.L = null;
    this.M = null;
    this.N = null;
    this.P = null;
    this.Q = null;
    this.R = playbackState;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // start is kept until c.h_2.q closes the write with it, so every field must be written before
    // that final call.
    int start = c.h_2.m(out, 20293);
    c.h_2.f(out, 2, a, flags, false);

    // Ids rise with field order in the IBinder constructor; keep each id unchanged when editing,
    // since the two must line up.
    c.h_2.d(out, 3, new b_2<>(b), false);

    c.h_2.d(out, 4, new b_2<>(c_4), false);

    c.h_2.d(out, 5, new b_2<>(d), false);

    c.h_2.d(out, 6, new b_2<>(x), false);

    c.h_2.g(out, 7, y, false);
    // Header for field 8 with a 4-byte value, then the boolean as an int
    out.writeInt(262152);
    // z goes out as 1 or 0 in the 4-byte slot; 262152 = 4 × 65536 + 8, the size in the upper 16
    // bits and id 8 in the lower.
    out.writeInt(z ? 1 : 0);

    c.h_2.g(out, 9, A, false);

    c.h_2.d(out, 10, new b_2<>(B), false);

    // Headers for fields 11 and 12, each with a 4-byte value
    out.writeInt(262155);
    // Likewise 262155 = 4 × 65536 + 11 and 262156 = 4 × 65536 + 12, so C and D travel as raw ints
    // under ids 11 and 12.
    out.writeInt(C);
    out.writeInt(262156);
    out.writeInt(D);

    c.h_2.g(out, 13, E, false);
    c.h_2.f(out, 14, F, flags, false);
    c.h_2.g(out, 16, G, false);
    c.h_2.f(out, 17, H, flags, false);

    c.h_2.d(out, 18, new b_2<>(I), false);

    c.h_2.g(out, 19, J, false);

    c.h_2.d(out, 20, new b_2<>(K), false);

    c.h_2.d(out, 21, new b_2<>(L), false);

    c.h_2.d(out, 22, new b_2<>(M), false);

    c.h_2.d(out, 23, new b_2<>(N), false);

    c.h_2.g(out, 24, O, false);
    c.h_2.g(out, 25, P, false);

    c.h_2.d(out, 26, new b_2<>(Q), false);

    c.h_2.d(out, 27, new b_2<>(R), false);

    c.h_2.q(out, start);
  }

  /** Reads the parcel from the intent's bundle extra; returns null if that fails. */
  public static AdOverlayInfoParcel m(Intent source) {
    try {
      // The key must match, spelling included, the one under which the bundle was stored; both
      // lookups here use it.
      Bundle bundle = source.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
      // Setting this class's loader first lets getParcelable resolve AdOverlayInfoParcel and its
      // nested types.
      bundle.setClassLoader(AdOverlayInfoParcel.class.getClassLoader());
      return (AdOverlayInfoParcel) bundle.getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
    } catch (Exception e) {
      // getBundleExtra returns null when the extra is absent, so the next call throws
      // NullPointerException; that, a ClassCastException on the wrong type, and unparcelling
      // errors all end here as null.
      return null;
    }
  }
}
