/*
 * Runs one of eight asynchronous ad steps behind a single yf1 entry point, chosen by the int tag
 * each constructor fixes. The tag runs from 0 to 7, and the four Object slots b to e hold that
 * constructor's arguments. a(Object) switches on the tag and casts the slots back to the types
 * that constructor stored. Tags 2, 4 and 6 build a web view from the config and request and wire
 * it to a component built by the renderer. Tag 3 builds a Custom Tabs intent, and tag 5 loads with
 * a time bound and tracking. Tags 1, 7 and 0 chain a pipeline stage, settle a locked holder, or
 * defer to b() respectively.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.ParametersAreNonnullByDefault;

import app.ads.bridge.a51;
import app.ads.bridge.a70;
import app.ads.bridge.av0;
import app.ads.bridge.b61;
import app.ads.bridge.bv;
import app.ads.bridge.cv;
import app.ads.bridge.d81;
import app.ads.bridge.e30;
import app.ads.bridge.f51;
import app.ads.bridge.f61;
import app.ads.bridge.g61;
import app.ads.bridge.h30;
import app.ads.bridge.h41;
import app.ads.bridge.h81;
import app.ads.bridge.iv;
import app.ads.bridge.iv0;
import app.ads.bridge.jo0;
import app.ads.bridge.js0;
import app.ads.bridge.jw0;
import app.ads.bridge.kg1;
import app.ads.bridge.ko0;
import app.ads.bridge.kw0;
import app.ads.bridge.m61;
import app.ads.bridge.mu0;
import app.ads.bridge.n30;
import app.ads.bridge.n61;
import app.ads.bridge.nc1;
import app.ads.bridge.nv0;
import app.ads.bridge.os0;
import app.ads.bridge.ov0;
import app.ads.bridge.ow0;
import app.ads.bridge.ps0;
import app.ads.bridge.pv0;
import app.ads.bridge.rb0;
import app.ads.bridge.s31;
import app.ads.bridge.so0;
import app.ads.bridge.sx0;
import app.ads.bridge.t81;
import app.ads.bridge.tj0;
import app.ads.bridge.uj0;
import app.ads.bridge.uu0;
import app.ads.bridge.vu0;
import app.ads.bridge.vw0;
import app.ads.bridge.ws;
import app.ads.bridge.wu;
import app.ads.bridge.ww0;
import app.ads.bridge.x60;
import app.ads.bridge.xu0;
import app.ads.bridge.y41;
import app.ads.bridge.yf1;
import app.ads.bridge.yo0;
import app.ads.bridge.yu0;

/**
 * All fields are final, so the tag and slot contents never change after construction and one
 * instance can be applied more than once.
 */
@ParametersAreNonnullByDefault
public final class x0_2 implements yf1 {

    // Selects which of the bound operations a() runs.
    public final int a;
    /**
     * Holds the first constructor argument for tags 1 to 7 but the last one, a bv, for tag 0,
     * whose constructor fills the slots in reverse order.
     */
    public final Object b;
    public final Object c;
    /**
     * For tag 0 this holds the u0_2 that b() casts and asks for a session.
     */
    public final Object d;
    public final Object e;

    /**
     * Tag 7 has no case label and reaches the default branch. Each cast assumes the slot types
     * that constructor stored; a mismatched input o throws ClassCastException.
     */
    @Override
    public final kg1 a(Object o) throws x60 {
        switch (this.a) {
            case 0:
                return b(o);
            case 1: {
                ps0 pipeline = (ps0) this.b;
                os0 stage = (os0) this.c;
                h1_2 request = (h1_2) this.d;
                yf1 next = (yf1) this.e;
                js0 previous = (js0) o;
                // Arguments evaluate left to right, so stage.l(request) would run before
                // pipeline.a is read. This check makes a null pipeline fail before the stage is
                // touched.
                Objects.requireNonNull(pipeline);
                return u_2.C(stage.l(request), next, pipeline.a);
            }
            case 2: {
                xu0 renderer = (xu0) this.b;
                y41 adConfig = (y41) this.c;
                f51 adRequest = (f51) this.d;
                yo0 listener = (yo0) this.e;
                // The returned c2_2 is also cast to a70 and View below, so the factory's result
                // must implement all three.
                c2_2 webView = renderer.b.a(renderer.c.e, adConfig, (a51) adRequest.b.c);
                ((a70) webView).a.Y0(adConfig.X);
                View view = (View) webView;
                Objects.requireNonNull(listener);
                u1_2 future = new u1_2();
                c1_2 requestContext = new c1_2(adRequest, adConfig, null);
                uj0 webViewModule = new uj0(new yu0(renderer.e, future, adConfig, webView, renderer.c, renderer.g, renderer.f), webView);
                // The request context and the module wrapping the web view are handed to
                // renderer.a to build the component that the rest of this case drives.
                rb0 component = renderer.a.a(requestContext, webViewModule, new x4.l_2(adConfig.b0, 4));
                component.j().a(webView, false, renderer.g ? renderer.f : null);
                // The yu0 inside the module got this future while it was still empty. It is filled
                // here with the component that module helped build, which closes that cycle.
                future.b(component);
                component.b().U(new uu0(webView), n30.f);
                component.j();
                // Case 2 passes false as the second argument above, where cases 4 and 6 pass true.
                // The sizes come from adConfig.t, b first then a.
                return u_2.B(so0.b(webView, adConfig.t.b, adConfig.t.a), new vu0(renderer, webView, adConfig, component), renderer.d);
            }
            case 3: {
                iv0 renderer = (iv0) this.b;
                Uri uri = (Uri) this.c;
                f51 adRequest = (f51) this.d;
                y41 adConfig = (y41) this.e;
                Objects.requireNonNull(renderer);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // A freshly built Intent has no extras, so this test always passes. The
                    // session key is always added with a null binder, the Custom Tabs convention
                    // that marks an intent as a Custom Tab without a session.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    intent.setData(uri);
                    u4.h_2 intentInfo = new u4.h_2(intent, null);
                    u1_2 future = new u1_2();
                    // The iv callback holds the future before it is completed with the overlay
                    // parcel two lines later, so it must not need the value before then.
                    tj0 task = renderer.b.c(new c1_2(adRequest, adConfig, null), new uj0(new iv(future, 1), null));
                    future.b(new AdOverlayInfoParcel(intentInfo, null, task.h(), null, new h30(0, 0, false, false, false), null, null));
                    renderer.d.b(2, 3);
                    return u_2.z(task.i());
                } catch (Throwable th) {
                    e30.e("Error in CustomTabsAdRenderer", th);
                    throw th;
                }
            }
            case 4: {
                pv0 renderer = (pv0) this.b;
                y41 adConfig = (y41) this.c;
                f51 adRequest = (f51) this.d;
                yo0 listener = (yo0) this.e;
                c2_2 webView = renderer.b.a(renderer.d.e, adConfig, (a51) adRequest.b.c);
                ((a70) webView).a.Y0(adConfig.X);
                View view = (View) webView;
                Objects.requireNonNull(listener);
                u1_2 future = new u1_2();
                tj0 task = renderer.c.c(new c1_2(adRequest, adConfig, null), new uj0(new ov0(renderer.a, renderer.f, future, adConfig, webView, renderer.d, renderer.h, renderer.g), webView));
                future.b(task);
                task.b().U(new nv0(webView), n30.f);
                task.k().a(webView, true, renderer.h ? renderer.g : null);
                task.k();
                return u_2.B(so0.b(webView, adConfig.t.b, adConfig.t.a), new vu0(renderer, webView, adConfig, task), renderer.e);
            }
            case 5: {
                ow0 loader = (ow0) this.b;
                y41 adConfig = (y41) this.c;
                f51 adRequest = (f51) this.d;
                mu0 source = (mu0) this.e;
                Throwable error = (Throwable) o;
                // The tracker is told about adConfig.F and started before the load is issued.
                d81 tracker = nc1.a(loader.j, 12);
                tracker.E(adConfig.F);
                tracker.e();
                kw0 timer = loader.h;
                // adConfig.S is read as milliseconds, as fixed by the TimeUnit argument, and
                // loader.f is passed as the last argument to the bound.
                kg1 result = u_2.D(source.b(adRequest, adConfig), adConfig.S, TimeUnit.MILLISECONDS, loader.f);
                t81 collector = loader.c_4;
                Objects.requireNonNull(timer);
                a51 requestParams = (a51) adRequest.b.c;
                // start is sampled right after the load begins. The jw0 listener, which gets start
                // and the label, is attached only when adConfig.x is non-null, so configs without
                // a label skip it.
                long start = timer.a.b();
                String label = adConfig.x;
                if (label != null) {
                    result.a(new t4.c2_2(result, new jw0(timer, start, label, adConfig, requestParams, collector, adRequest)), n30.f);
                }
                // The same result is returned whether or not the listener was attached.
                h81.d(result, loader.k, tracker, false);
                return result;
            }
            case 6: {
                ww0 renderer = (ww0) this.b;
                y41 adConfig = (y41) this.c;
                f51 adRequest = (f51) this.d;
                yo0 listener = (yo0) this.e;
                c2_2 webView = renderer.b.a(renderer.d.e, adConfig, (a51) adRequest.b.c);
                a70 webViewWrapper = (a70) webView;
                webViewWrapper.a.Y0(adConfig.X);
                View view = (View) webView;
                Objects.requireNonNull(listener);
                u1_2 future = new u1_2();
                jo0 task = renderer.c.c(new c1_2(adRequest, adConfig, null), new ko0(new vw0(renderer.a, renderer.b, renderer.d, renderer.f, adConfig, future, webView, renderer.g, renderer.h), webView));
                future.b(task);
                // Unlike cases 2 and 4, this case registers a "/reward" handler on the wrapped
                // view, backed by task.i(), before the view is wired to the task.
                webViewWrapper.a.V0("/reward", new ws(task.i()));
                task.b().U(new av0(webView, 2), n30.f);
                // The third argument is renderer.g only when renderer.h is true, and null
                // otherwise, matching the pattern in cases 2 and 4.
                task.l().a(webView, true, renderer.h ? renderer.g : null);
                task.l();
                return u_2.B(so0.b(webView, adConfig.t.b, adConfig.t.a), new vu0(renderer, webView, adConfig, task), renderer.e);
            }
            default: {
                f5_2 holder = (f5_2) this.b;
                sx0 input = (sx0) this.c;
                b61 callback = (b61) this.d;
                n61 source = (n61) this.e;
                f61 result = (f61) o;
                // holder.d is set and holder.c is read under the holder's lock. The immediate
                // callback also runs while the lock is held, so it must not block on this holder.
                synchronized (holder) {
                    holder.d = true;
                    result.a = ((s31) (h41) input.b).a;
                    m61 pending;
                    // If holder.c is clear, the callback gets source's value and result at once
                    // and the returned future carries null. Otherwise an m61 pairing result with
                    // source is returned for later handling.
                    if (!holder.c) {
                        g61 value = source.zza();
                        ((b5_2) callback).a(value, result);
                        pending = null;
                    } else {
                        pending = new m61(result, source);
                    }
                    return u_2.z(pending);
                }
            }
        }
    }

    /**
     * Tag 0 stores its arguments in reverse slot order. b() depends on the provider sitting in d.
     */
    public x0_2(u0_2 provider, String name, cv first, bv second) {
        this.a = 0;
        this.d = provider;
        this.e = name;
        this.c = first;
        this.b = second;
    }

    public x0_2(ps0 pipeline, os0 stage, h1_2 request, yf1 next) {
        this.a = 1;
        this.b = pipeline;
        this.c = stage;
        this.d = request;
        this.e = next;
    }

    public x0_2(xu0 renderer, y41 adConfig, f51 adRequest, yo0 listener) {
        this.a = 2;
        this.b = renderer;
        this.c = adConfig;
        this.d = adRequest;
        this.e = listener;
    }

    public x0_2(iv0 renderer, Uri uri, f51 adRequest, y41 adConfig) {
        this.a = 3;
        this.b = renderer;
        this.c = uri;
        this.d = adRequest;
        this.e = adConfig;
    }

    public x0_2(pv0 renderer, y41 adConfig, f51 adRequest, yo0 listener) {
        this.a = 4;
        this.b = renderer;
        this.c = adConfig;
        this.d = adRequest;
        this.e = listener;
    }

    public x0_2(ow0 loader, y41 adConfig, f51 adRequest, mu0 source) {
        this.a = 5;
        this.b = loader;
        this.c = adConfig;
        this.d = adRequest;
        this.e = source;
    }

    public x0_2(ww0 renderer, y41 adConfig, f51 adRequest, yo0 listener) {
        this.a = 6;
        this.b = renderer;
        this.c = adConfig;
        this.d = adRequest;
        this.e = listener;
    }

    /**
     * Tag 7 has no matching case label in a(), so it reaches the default branch.
     */
    public x0_2(f5_2 holder, sx0 input, b61 callback, n61 source) {
        this.a = 7;
        this.b = holder;
        this.c = input;
        this.d = callback;
        this.e = source;
    }

    /**
     * The returned future is the same one handed to both callbacks given to session.n. Whether it
     * is already complete on return depends on when session.n invokes them.
     */
    public kg1 b(Object o) {
        u1_2 future = new u1_2();
        wu session = ((u0_2) d).a(null);
        session.n(new t3_2(this, session, o, future), new z0.a_2(future, session));
        return future;
    }
}
