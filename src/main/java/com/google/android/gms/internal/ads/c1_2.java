/*
 * Multi-role helper whose int field a records which constructor built it, while b, c and d hold
 * that constructor's objects in untyped slots. Methods cast those slots without checking a, so
 * each works only on an instance built by the matching constructor; for example a_6 needs kind 8,
 * d needs kind 0 and zza_3 needs kind 3, while a_7 switches on a itself for kinds 7 and 10. Kind 9
 * parses a JSON response into ad configs, common data and actions, and b wraps that parse so the
 * listed parse failures surface as b51. The static x is one query-info generator shared by every
 * instance, created lazily under the class lock.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.bridge.a00;
import app.ads.bridge.a51;
import app.ads.bridge.am0;
import app.ads.bridge.az1;
import app.ads.bridge.b51;
import app.ads.bridge.b71;
import app.ads.bridge.bt1;
import app.ads.bridge.ci;
import app.ads.bridge.d81;
import app.ads.bridge.di;
import app.ads.bridge.do_;
import app.ads.bridge.du0;
import app.ads.bridge.e30;
import app.ads.bridge.e51;
import app.ads.bridge.ey1;
import app.ads.bridge.f02;
import app.ads.bridge.f20;
import app.ads.bridge.f51;
import app.ads.bridge.fy1;
import app.ads.bridge.g30;
import app.ads.bridge.h02;
import app.ads.bridge.j22;
import app.ads.bridge.j81;
import app.ads.bridge.jh0;
import app.ads.bridge.mp;
import app.ads.bridge.o10;
import app.ads.bridge.p30;
import app.ads.bridge.p41;
import app.ads.bridge.qh1;
import app.ads.bridge.qp;
import app.ads.bridge.qv;
import app.ads.bridge.rh;
import app.ads.bridge.sp;
import app.ads.bridge.tp;
import app.ads.bridge.u80;
import app.ads.bridge.wy;
import app.ads.bridge.y41;
import app.ads.bridge.yu;

public final class c1_2 implements p30, jh0, b71, am0 {
    /**
     * Created on the first successful call to d and reused afterwards; while creation yields null
     * it stays null, so each later call tries again.
     */
    @GuardedBy("InternalQueryInfoGenerator.class")
    public static f20 x;
    /**
     * Kind tag set by each constructor; only a_7 reads it, and every other method assumes the kind
     * it needs.
     */
    public final int a;
    public Object b;
    public Object c;
    public Object d;

    /**
     * For any kind other than 4, b receives a new single-thread executor built with a ci thread
     * factory; kind 4 leaves b, c and d null.
     */
    public c1_2(int kind) {
        this.a = kind;
        if (kind != 4) {
            int flag = di.a;
            this.b = Executors.newSingleThreadExecutor(new ci());
            return;
        }
    }

    /**
     * Kind 0, the layout d reads: b is the context, c the ad format and d the optional request.
     */
    public c1_2(Context context, com.google.android.gms.ads.a_2 format, t4.b2_2 request) {
        this.a = 0;
        this.b = context;
        this.c = format;
        this.d = request;
    }

    /**
     * Kind 1: d receives the ad's i() text, or "" if that remote call fails, and c receives one tp
     * per IBinder entry of f(). Entries that are not binders are skipped, and a RemoteException
     * while listing keeps the images added so far.
     */
    public c1_2(mp nativeAd) {
        this.a = 1;
        this.c = new ArrayList();
        this.b = nativeAd;
        try {
            this.d = nativeAd.i();
        } catch (RemoteException e) {
            e30.e("", e);
            this.d = "";
        }
        try {
            for (Object obj : nativeAd.f()) {
                sp image = null;
                if (obj instanceof IBinder) {
                    IBinder binder = (IBinder) obj;
                    if (binder != null) {
                        // Within the same process the binder returns its local sp implementation;
                        // otherwise queryLocalInterface gives something else and a qp proxy is
                        // built over the binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (localInterface instanceof sp) {
                            image = (sp) localInterface;
                        } else {
                            image = new qp(binder);
                        }
                    }
                }
                if (image != null) {
                    ((List) this.c).add(new tp(image));
                }
            }
        } catch (RemoteException e) {
            e30.e("", e);
        }
    }

    public c1_2(du0 owner, g30 callback, String str) {
        this.a = 8;
        this.b = owner;
        this.c = callback;
        this.d = str;
    }

    /**
     * Kind 7: a_7 passes these three values to p41.d.
     */
    public c1_2(a00 target, String name, String value) {
        this.a = 7;
        this.b = target;
        this.c = name;
        this.d = value;
    }

    /**
     * Kind 5 fills only c, which e passes on to o10.
     */
    public c1_2(u80 component) {
        this.a = 5;
        this.c = component;
    }

    public c1_2(f51 holder, y41 config, String str) {
        this.a = 6;
        this.b = holder;
        this.c = config;
        // A null adapter name falls back to the AdMob adapter class name, so d is never null for
        // kind 6.
        this.d = str == null ? "com.google.ads.mediation.admob.AdMobAdapter" : str;
    }

    /**
     * Kind 10: a_7 passes this triple unchanged to fy1.y.
     */
    public c1_2(ey1 owner, x5.z2_2 payload, bt1 extra) {
        this.a = 10;
        this.b = owner;
        this.c = payload;
        this.d = extra;
    }

    public c1_2(ey1 owner, j22 payload, qh1 extra) {
        this.a = 11;
        this.b = owner;
        this.c = payload;
        this.d = extra;
    }

    /**
     * Kind 12: b holds a two-slot array whose slots are the same f02 and h02 instances kept in c
     * and d, so either path reaches the same objects.
     */
    public c1_2(az1[] source) {
        this.a = 12;
        f02 first = new f02();
        h02 second = new h02();
        az1[] elements = new az1[2];
        System.arraycopy(source, 0, elements, 0, 0);
        this.b = elements;
        this.c = first;
        this.d = second;
        elements[0] = first;
        elements[1] = second;
    }

    /**
     * Kind 9: the top-level object may hold "responses" and "actions"; any other key is skipped.
     * Results land in b (ad configs), c (common) and d (actions).
     */
    public c1_2(JsonReader jsonReader) throws IOException, JSONException {
        this.a = 9;
        List adConfigs = Collections.emptyList();
        ArrayList actions = new ArrayList();
        jsonReader.beginObject();
        a51 common = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if ("responses".equals(nextName)) {
                jsonReader.beginArray();
                // Only the first element of "responses" is read; a second element makes endArray
                // throw IllegalStateException, which b turns into b51.
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    if ("ad_configs".equals(key)) {
                        // Replaces the shared empty list, so b is mutable only when "ad_configs"
                        // was present; a repeated key keeps the last array.
                        adConfigs = new ArrayList();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            adConfigs.add(new y41(jsonReader));
                        }
                        jsonReader.endArray();
                    } else if (key.equals("common")) {
                        common = new a51(jsonReader);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                jsonReader.endArray();
            } else if (nextName.equals("actions")) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    String actionName = null;
                    JSONObject info = null;
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String field = jsonReader.nextName();
                        if ("name".equals(field)) {
                            actionName = jsonReader.nextString();
                        } else if ("info".equals(field)) {
                            info = v4.i0_2.f(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                    // Actions without a "name" are dropped, while a missing "info" leaves null.
                    if (actionName != null) {
                        actions.add(new e51(actionName, info));
                    }
                    jsonReader.endObject();
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        this.d = actions;
        this.b = adConfigs;
        // Parsing "{}" gives a default a51, so c is never null after parsing.
        this.c = common == null ? new a51(new JsonReader(new StringReader("{}"))) : common;
    }

    /**
     * Kind 3 stores the manager in d, the engine in b and the record in c, the order zza_3 reads
     * them in.
     */
    public c1_2(u0_2 manager, yu engine, d81 record) {
        this.a = 3;
        this.d = manager;
        this.b = engine;
        this.c = record;
    }

    /**
     * Every failure type listed below becomes b51, and the reader is closed whether parsing
     * succeeds or fails, with close errors ignored.
     */
    public static c1_2 b(Reader reader) throws b51 {
        try {
            return new c1_2(new JsonReader(reader));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new b51(e);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public Object a_6(Object obj) {
        du0 owner = (du0) this.b;
        g30 callback = (g30) this.c;
        String str = (String) this.d;
        // Runs the database work on the owner's executor and returns null at once, before that
        // work has run.
        owner.b.execute(new u4.w_2((SQLiteDatabase) obj, str, callback));
        return null;
    }

    @Override
    public void a_7(Object obj) {
        switch (this.a) {
            case 7:
                ((p41) obj).d((a00) this.b, (String) this.c, (String) this.d);
                return;
            case 10:
                ((fy1) obj).y((ey1) this.b, (x5.z2_2) this.c, (bt1) this.d);
                return;
            default:
                fy1 listener = (fy1) obj;
                return;
        }
    }

    /**
     * The generator is looked up inside the class lock so two threads cannot both create it; the
     * remote call itself runs outside the lock.
     */
    public void d(c5.a_2 callback) {
        f20 generator;
        Context context = (Context) this.b;
        synchronized (c1_2.class) {
            if (c1_2.x == null) {
                t4.i_2 services = t4.k_2.f.b;
                qv factory = new qv();
                Objects.requireNonNull(services);
                c1_2.x = (f20) new t4.c_2(context, factory).d(context, false);
            }
            generator = c1_2.x;
        }
        // The callback gets an error and no query is sent.
        if (generator == null) {
            callback.a("Internal Error, query info generator is null.");
            return;
        }
        Context context2 = (Context) this.b;
        v5.b_2 objectWrapper = new v5.b_2<>(context2);
        t4.b2_2 request = (t4.b2_2) this.d;
        t4.g3_2 requestParcel;
        if (request == null) {
            // With no request, a parcel of fixed defaults, empty bundles and empty lists is sent
            // instead.
            requestParcel = new t4.g3_2(8, -1L, new Bundle(), -1, new ArrayList(), false, -1, false, null, null, null, null, new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000, null);
        } else {
            requestParcel = t4.j3_2.a.a((Context) this.b, request);
        }
        // The format is sent as its enum constant name.
        m1_2 queryRequest = new m1_2(null, ((com.google.android.gms.ads.a_2) this.c).name(), null, requestParcel);
        try {
            generator.u2(objectWrapper, queryRequest, new wy(callback));
        } catch (RemoteException e) {
            // Only RemoteException is turned into a callback error; other exceptions propagate to
            // the caller.
            callback.a("Internal Error.");
        }
    }

    @Override
    public void zza_3() {
        // All updates to the manager run under its lock a: h becomes 1, the engine's p() runs, and
        // when the do_.d flag is on and a listener exists, the record is marked false and
        // reported.
        synchronized (((u0_2) this.d).a) {
            ((u0_2) this.d).h = 1;
            v4.t0_2.k("Failed loading new engine. Marking new engine destroyable.");
            ((yu) this.b).p();
            if (((Boolean) do_.d.k()).booleanValue()) {
                j81 listener = ((u0_2) this.d).e;
                if (listener != null) {
                    d81 record = (d81) this.c;
                    record.J(false);
                    listener.b(record.j());
                }
            }
        }
    }

    public a51 c() {
        return (a51) ((f51) this.b).b.c;
    }

    public o10 e() {
        androidx.biometric.o_2.n((Context) this.b, Context.class);
        return new o10((u80) this.c, (Context) this.b, (String) this.d);
    }

    public boolean g() {
        return ((rh) this.c) != null;
    }

    /**
     * A pending IOException in d is thrown first; otherwise the rh failure is thrown only once its
     * x count exceeds c, for example c = 3 and x = 4 throws while x = 3 returns. Checked
     * exceptions leave through sneakyThrow without a throws clause.
     */
    public void f(int i) {
        try {
            IOException pending = (IOException) this.d;
            if (pending != null) {
                throw pending;
            }
            rh state = (rh) this.c;
            if (state != null) {
                int limit = state.c;
                IOException failure = state.d;
                if (failure != null && state.x > limit) {
                    throw failure;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
