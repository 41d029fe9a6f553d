/*
 * Builds callables that post a request when they are called, not when they are created.
 */
package io.selvedex.sdk.network;

import android.content.Context;

import io.selvedex.sdk.data.RequestSender;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.request.ApiRequest;
import io.selvedex.sdk.utils.HttpConnectionUtils.RequestMethod;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Makes POST calls of requests, for a SessionTarget to run.
 */
public class SessionEvent {
    public final DataRegistry registry;
    public final Context context;

    public SessionEvent(DataRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    public Callable<JSONObject> createRequest(ApiRequest request) {
        // The sender is made now but used only inside call(); each call posts again, so a callable
        // run twice sends the request twice.
        RequestSender sender = new RequestSender(registry, context);
        return () -> sender.send(RequestMethod.POST, request);
    }
}
