/*
 * Five untyped Object slots are filled differently by each constructor, and each method casts them
 * back to the types stored by one particular constructor. A method therefore works only on an
 * instance built by that constructor. readBytes reads a file once and caches its bytes. zza_2
 * builds a web view and loads a string into it. executeWithRetry sends a request with an access
 * token and calls itself again after recovering from certain auth errors. c starts a task and
 * publishes it to a shared holder, and e and r forward user-lookup results.
 */
package customtabs;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.a0_2;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.k9_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.v3_2;

import f6.gg;
import f6.ig;
import f6.og;
import f6.vf;
import f6.wf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

import s4.n_2;

import app.ads.bridge.a70;
import app.ads.bridge.b90;
import app.ads.bridge.f51;
import app.ads.bridge.g90;
import app.ads.bridge.ga_2;
import app.ads.bridge.h30;
import app.ads.bridge.ji;
import app.ads.bridge.kg1;
import app.ads.bridge.mx0;
import app.ads.bridge.nx0;
import app.ads.bridge.o30;
import app.ads.bridge.p70;
import app.ads.bridge.qx0;
import app.ads.bridge.rx0;
import app.ads.bridge.so1;
import app.ads.bridge.sx0;
import app.ads.bridge.tj0;
import app.ads.bridge.tx0;
import app.ads.bridge.u80;
import app.ads.bridge.ub_2;
import app.ads.bridge.v9_2;
import app.ads.bridge.w60;
import app.ads.bridge.x60;
import app.ads.bridge.xf1;
import app.ads.bridge.y41;
import app.ads.bridge.yp1;
import app.ads.bridge.zg1;

import ya.i_2;

public class TokenRetryExecutor
        implements
        xf1, s4.c_2, zg1, vf
        , qa.b_2
{

    /**
     * The meaning of each slot depends on which constructor filled it; each constructor below
     * gives its mapping.
     */
    public Object first, second, third, fourth, fifth;

    /**
     * File setup used by readBytes: fourth holds the file to read, and fifth stays null until the
     * first successful read caches the bytes.
     */
    public TokenRetryExecutor(ub_2 source, File firstPath, File secondPath, File cacheFile) {
        first = source;
        second = firstPath;
        third = cacheFile;
        fourth = secondPath;
    }

    /**
     * Web-view setup read back by zza_2: context, version, tracking info, typed holder, and the
     * string that is loaded into the view.
     */
    public TokenRetryExecutor(Context context, v9_2 version, h30 trackingInfo, app.token.TypedHolder typedHolder, String html) {
        this.first = context;
        this.second = version;
        this.third = trackingInfo;
        this.fourth = typedHolder;
        this.fifth = html;
    }

    /**
     * Reads the file in fourth only while fifth is null, so after one successful read later calls
     * use the cached bytes. A failed read leaves fifth null, and the next call tries the file
     * again.
     */
    public byte[] readBytes() {
        if (this.fifth == null) {
            File file = (File) this.fourth;
            FileInputStream stream = null;
            byte[] thisBytes = null;

            try {
                stream = new FileInputStream(file);
                thisBytes = yp1.H(stream).h();
            } catch (IOException e) {
                // a read failure leaves the cached bytes null
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }

            }

            this.fifth = thisBytes;
        }

        // Returns a fresh copy on each call, so callers that change the array do not change the
        // cache. If no bytes were read, it returns null.
        return this.fifth == null ? null : Arrays.copyOf((byte[]) this.fifth, ((byte[]) this.fifth).length);
    }

    /**
     * Creates a web view through e2_2.a from the stored slots, wraps it in the o30 result, and
     * attaches a w60 client bound to that result. It then loads the stored string as a URL and
     * returns the result at once, while the WebView loads asynchronously.
     */
    @Override
    public kg1 zza_2() throws x60 {
        Context context = (Context) this.first;
        v9_2 version = (v9_2) this.second;
        h30 trackingInfo = (h30) this.third;
        app.token.TypedHolder typedHolder = (app.token.TypedHolder) this.fourth;
        String html = (String) this.fifth;
        e2_2 factory = n_2.C.d;
        c2_2 webView = e2_2.a(
                context
                , ji.a()
                , ""
                , false
                , false
                , version
                , null
                , trackingInfo
                , null
                , null
                , typedHolder
                , new a0_2()
                , null
                , null
        );
        o30 result = new o30(webView);
        // The created view is cast to a70 to reach its client (e0) and the underlying view in
        // field a.
        a70 a70Service = (a70) webView;
        p70 client = a70Service.e0();
        w60 webViewClient = new w60(result, 0);
        d2_2 clientImpl = (d2_2) client;
        // The client is set on z before loadUrl is called, so it is already in place when this
        // load starts.
        clientImpl.z = webViewClient;
        a70Service.a.loadUrl(html);
        return result;
    }

    /**
     * The instance stores itself in fifth. The other slots hold the ad service, heartbeat info,
     * start time and package name.
     */
    public TokenRetryExecutor(u80 adService, g90 heartBeatInfo, Long startTime, String
            packageName) {
        this.fifth = this;
        this.third = adService;
        this.fourth = heartBeatInfo;
        this.first = startTime;
        this.second = packageName;
    }

    /**
     * Session setup: first gets a fresh Object, followed by the service, callback, component name
     * and pending intent in order.
     */
    public TokenRetryExecutor(
            a.b_2 service
            , a.a_2 callback
            , ComponentName componentName
            , PendingIntent pendingIntent) {
        this.first = new Object();
        this.second = service;
        this.third = callback;
        this.fourth = componentName;
        this.fifth = pendingIntent;
    }

    /**
     * Sends the request through the ya.d_2 in first, using the token from fourth. Codes -402, -401
     * and -405 trigger a recovery step, and when that step reports success the method calls itself
     * with the same request. Each successful recovery therefore adds one more level of recursion.
     */
    public <T> T executeWithRetry(qa.d_2 request, bb.f_2<T> responseHandler) {
        // Before anything is sent, the token in fourth must be valid (n()) or refreshable through
        // third's b(). Otherwise sa.c_2 is thrown.
        if (!((ma.a_2) this.fourth).n() && !((qa.e_2) this.third).b()) {
            throw new sa.c_2("Could not refresh access token.");
        } else {
            // The config in fifth supplies a preference value and a token session, and their
            // fields fill the request's b and a.
            ta.b_2 config = (ta.b_2) this.fifth;
            w0.e_2 prefString = config.a;
            ta.a_2 tokenSession = config.b;
            ya.a_2 postBuilder = (ya.a_2) request;
            postBuilder.b = (String) prefString.b;
            postBuilder.a = ((ta.d_2) tokenSession).b;

            String targetScopes = ((ta.d_2) tokenSession).d.toString();
            // The access token is read and set on the request at every call, including the
            // recursive ones.
            String accessToken = ((ma.a_2) this.fourth).q();
            ((qa.c_2) request).c = accessToken;

            T result;
            try {
                result = ((ya.d_2) this.first).a(request, responseHandler);
            } catch (bb.a_2 apiError) {
                qa.e_2 tokenFault = (qa.e_2) this.third;
                Objects.requireNonNull(tokenFault);


                // -402 asks for a new token with the required scopes, -401 calls b(), and -405
                // runs a flow on the listener's handler and waits for it. Any other code leaves
                // successFlag false, so the original error is rethrown.
                int errCode = apiError.a;
                boolean successFlag = false;
                switch (errCode) {
                    case -402:
                        bb.c_2 errorBody = apiError.d;
                        // If the error body has no required_scopes entry, requiredScopes stays
                        // null and a(3, null) is called.
                        boolean hasScopes = errorBody.a.has("required_scopes");
                        ArrayList requiredScopes = null;
                        if (hasScopes) {
                            JSONArray scopesArray;
                            try {
                                scopesArray = (JSONArray) errorBody.d("required_scopes");
                            } catch (Exception e) {
                                // a missing or malformed scope list is reported as an auth failure
                                throw new sa.d_2(errorBody.toString());
                            }
                            ArrayList scopes = new ArrayList();
                            // A null array gives an empty list rather than null.
                            if (scopesArray == null) {
                                requiredScopes = scopes;
                            } else {
                                for (int i = 0; i < scopesArray.length(); ++i) {
                                    String scope = null;

                                    try {
                                        // An entry that getString cannot read is added as null, so
                                        // the list keeps the same positions as the JSON array.
                                        scope = scopesArray.getString(i);
                                    } catch (JSONException ignored) {
                                    }

                                    scopes.add(scope);
                                }

                                requiredScopes = scopes;
                            }
                        }
                        //요기까지는 권한을 가져와처리하는거
                        try {
                            // a(3, scopes) returns a future, and get() blocks until it completes.
                            // Recovery counts as successful only if the returned token reports n()
                            // as true.
                            ma.a_2 tokenResult = (ma.a_2) tokenFault.a(3, requiredScopes).get();
                            successFlag = tokenResult.n();
                        } catch (ExecutionException | InterruptedException e) {
                            throw new sa.d_2(e.getMessage());
                        }
                        break;
                    case -401:
                        successFlag = tokenFault.b();
                        break;
                    case -405:
                        ja.c_2 listener = (ja.c_2) tokenFault.b;
                        Bundle bundle = new Bundle();
                        Activity activity = ((pa.c_2) tokenFault.c).a;
                        Objects.requireNonNull(listener);
                        // The holder and the latch let the posted ja.b_2 hand back either a result
                        // code or an error from the thread that runs it.
                        ja.c_2.a_2 resultHolder = new ja.c_2.a_2();
                        CountDownLatch latch = new CountDownLatch(1);
                        // If this method runs on the thread that handles listener.a's posts, the
                        // posted task cannot run while await below is blocking.
                        listener.a.post(new ja.b_2(listener, resultHolder, latch, activity, bundle));

                        try {
                            // await has no timeout, so this thread waits until the posted task
                            // counts the latch down.
                            latch.await();
                        } catch (InterruptedException e) {
                            // Interruption is logged, kept on the thread and rethrown as sa.d_2, as
                            // above: the holder may not have a result yet.
                            pb.a_2.c(e.toString());
                            Thread.currentThread().interrupt();
                            throw new sa.d_2(e.getMessage());
                        }

                        // An error reported by the flow is thrown as it is, and the result code is
                        // not read.
                        nb.a_2 error = resultHolder.b;
                        if (error != null) {
                            throw error;
                        }

                        int resultCode = resultHolder.a.get();
                        // Only 0 and -452 count as resolved. For example, 0 retries the request,
                        // while 1 rethrows the original apiError.
                        boolean resolved = resultCode == 0 || resultCode == -452;
                        successFlag = resolved;
                        break;
                }

                // Without a successful recovery, the original error propagates unchanged.
                if (!successFlag) throw apiError;
                // The retry repeats the full path: token check, config and token setup, then the
                // send.
                return this.executeWithRetry(request, responseHandler);

            }
            return result;
        }
    }


    /**
     * Key setup: the private key goes in first and, wrapped in an nx0, in second; the key bytes go
     * in fourth, the name in third and the option in fifth.
     */
    public TokenRetryExecutor(ECPrivateKey privateKey, byte[] keyBytes, String name, int size, so1
            option) {
        this.first = privateKey;
        this.second = new nx0(privateKey);
        this.fourth = keyBytes;
        this.third = name;
        this.fifth = option;
    }

    /**
     * Stores the five strings in the same order as the parameters.
     */
    public TokenRetryExecutor(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * User-lookup setup read by e: the handler in fifth, the listener in first (which receives
     * errors and the no-user case), and the typed holder and two ready listeners in second to
     * fourth.
     */
    public TokenRetryExecutor(s8.d_2 multiHandler, vf pluginLoadedListener, app.token.TypedHolder extensionCastHandler, og webViewReadyListener, b90 webViewReadyListener2) {
        this.fifth = multiHandler;
        this.first = pluginLoadedListener;
        this.second = extensionCastHandler;
        this.third = webViewReadyListener;
        this.fourth = webViewReadyListener2;
    }

    /**
     * Task setup read by c: owner in fifth, callback in first, request in second, params in third,
     * shared holder in fourth.
     */
    public TokenRetryExecutor(mx0 owner, u1_2 callback, f51 request, y41 params, v3_2 holder) {
        this.fifth = owner;
        this.first = callback;
        this.second = request;
        this.third = params;
        this.fourth = holder;
    }

    /**
     * Only first and second are set; third to fifth stay null.
     */
    public TokenRetryExecutor(i_2 client, k9_2 extra) {
        this.first = client;
        this.second = extra;
    }


    /**
     * Builds a c1_2 from the stored request and params and starts it through the owner's runner,
     * using options made from qx0.a. It publishes the task, wrapped in sx0, to the shared holder
     * and then passes task.i() to the callback.
     */
    @Override
    public void c(View view) {
        u1_2 callback = (u1_2) this.first;
        tx0 runner = ((mx0) this.fifth).d;
        f51 request = (f51) this.second;
        y41 params = (y41) this.third;
        v3_2 holder = (v3_2) this.fourth;
        rx0 options = new rx0(qx0.a);
        tj0 task = runner.a.c(new c1_2(request, params, null), options);

        sx0 wrapper = new sx0(task);
        // The write happens under the holder's own monitor, so code that synchronizes on the same
        // holder sees the new wrapper.
        synchronized (holder) {
            holder.a = wrapper;
        }

        callback.b(task.i());
    }

    /**
     * Uses only the first user in the response; with three users, index 0 is taken and the rest
     * are ignored. A null or empty list sends "No users" to the listener in first instead.
     */
    @Override
    public void e(Object response) {
        List users = ((gg) response).a.a;
        if (users != null && !users.isEmpty()) {
            ig firstUser = (ig) users.get(0);
            s8.d_2 multiHandler = (s8.d_2) this.fifth;
            app.token.TypedHolder extensionCastHandler = (app.token.TypedHolder) this.second;
            og webViewReadyListener = (og) this.third;
            b90 webViewReadyListener2 = (b90) this.fourth;
            vf pluginLoadedListener = (vf) this.first;
            // Each stored dependency and the user are checked before use. A null value throws
            // NullPointerException with the message "null reference", and d is not called.
            Objects.requireNonNull(extensionCastHandler, "null reference");
            Objects.requireNonNull(webViewReadyListener, "null reference");
            Objects.requireNonNull(firstUser, "null reference");
            Objects.requireNonNull(webViewReadyListener2, "null reference");
            Objects.requireNonNull(pluginLoadedListener, "null reference");
            ((wf) multiHandler.b).d(webViewReadyListener2, new ga_2(multiHandler, webViewReadyListener2, firstUser, extensionCastHandler, webViewReadyListener, pluginLoadedListener));
        } else {
            ((vf) this.first).r("No users");
        }
    }

    /**
     * Errors go straight to the listener in first.
     */
    @Override
    public void r(String errorMessage) {
        ((vf) this.first).r(errorMessage);
    }

    /**
     * b and d have empty bodies, so calling them has no effect.
     */
    @Override
    public void b() {

    }

    @Override
    public void d() {

    }


}
