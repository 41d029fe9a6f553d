/*
 * Declares the operations of a WebView-backed ad view: standard View and WebView calls such as
 * loadUrl, goBack, measure and getParent, plus many short-named hooks inherited from or added to
 * fourteen parent interfaces. Several hooks come in pairs where one method takes a type and
 * another returns the same type, as with hj, hp, ji, g2_2, v5.a_2 and u4.o_2.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.annotation.ParametersAreNonnullByDefault;

import app.ads.bridge.a51;
import app.ads.bridge.d70;
import app.ads.bridge.ej0;
import app.ads.bridge.f70;
import app.ads.bridge.fp;
import app.ads.bridge.h30;
import app.ads.bridge.hj;
import app.ads.bridge.hp;
import app.ads.bridge.i70;
import app.ads.bridge.ji;
import app.ads.bridge.k60;
import app.ads.bridge.k70;
import app.ads.bridge.kg1;
import app.ads.bridge.l40;
import app.ads.bridge.l70;
import app.ads.bridge.m70;
import app.ads.bridge.nu;
import app.ads.bridge.p70;
import app.ads.bridge.ru;
import app.ads.bridge.si;
import app.ads.bridge.ss;
import app.ads.bridge.y41;
import app.ads.bridge.yx1;

/**
 * Under this annotation, parameters count as non-null unless marked otherwise, so implementations
 * need not check them.
 */
@ParametersAreNonnullByDefault
public interface c2_2 extends t4.a_2, ej0, k60, nu, d70, f70, ru, si, i70, s4.h_2, k70, l70, l40, m70 {
    boolean A0();

    void B0();

    /**
     * Takes the same u4.o_2 type that F0 and Q return, as does s0.
     */
    void C0(u4.o_2 controller);

    WebViewClient D();

    v5.a_2 D0();

    void E0(boolean enabled);

    @Override
    y41 F();

    u4.o_2 F0();

    boolean G0();

    Context H();

    void H0(int value);

    void I0(v5.a_2 wrapper);

    @Override
    View J();

    kg1 J0();

    void K0(Context context);

    void L0(int value);

    @Override
    x5.v9_2 M();

    void M0();

    /**
     * Returns the underlying android WebView rather than this wrapper type.
     */
    WebView N();

    void N0(boolean enabled);

    void O0(hj listener);

    boolean P0();

    u4.o_2 Q();

    boolean Q0(boolean flag, int value);

    void R0();

    String S0();

    boolean T();

    void T0(boolean enabled);

    void U0(String name, ss handler);

    void V0(String name, ss handler);

    boolean W0();

    /**
     * Takes the y41 ad config and a51 common data, the two kinds of object the kind-9 JSON parse
     * in c1_2 produces.
     */
    void X0(y41 config, a51 common);

    void Y0(boolean enabled);

    void Z0(String name, yx1 callback);

    void c0();

    boolean canGoBack();

    boolean d0();

    void destroy();

    p70 e0();

    hj f0();

    @Override
    ji g0();

    @Override
    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    void getLocationOnScreen(int[] location);

    int getMeasuredHeight();

    int getMeasuredWidth();

    ViewParent getParent();

    int getWidth();

    void goBack();

    @Override
    j0_2 k();

    hp l0();

    /**
     * Same parameter order as WebView.loadData: content, then MIME type, then encoding.
     */
    void loadData(String data, String mimeType, String encoding);

    /**
     * Matches WebView.loadDataWithBaseURL; the base URL resolves relative links inside data.
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    @Override
    Activity m();

    @Override
    void m0(String name, a2_2 value);

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    h30 n();

    void n0();

    @Override
    void o0(g2_2 value);

    void onPause();

    void onResume();

    @Override
    app.token.TypedHolder p();

    @Override
    a51 p0();

    @Override
    g2_2 q();

    void q0(boolean enabled);

    void r0();

    void s0(u4.o_2 controller);

    @Override
    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    void t0(fp value);

    void u0(hp value);

    void v0(String first, String second, String third);

    void w0(ji value);

    void x0();

    void y0();

    void z0(boolean enabled);
}
