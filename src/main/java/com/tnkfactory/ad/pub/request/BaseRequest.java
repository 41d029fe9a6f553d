package com.tnkfactory.ad.pub.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.framework.vo.ValueObject;

/**
 * Asks the ad server for an ad of a placement: code is the kind (0/1 interstitial by orientation,
 * 2 native, 3 banner, 5 feed). The answer is read into an AdResponse off the main thread (images
 * included), then handed to the callback on the main thread.
 */
public class BaseRequest {
    public final Context context;

    public BaseRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(String placement, int code, AdRequestCallback callback) {
        request(placement, code, callback);
    }

    public void request(String placement, int code, AdRequestCallback callback) {
        RequestThread thread = new RequestThread(context, "ad", "load", placement, new Object[] { placement, code }, null);
        thread.listener = new ResultListener() {
            @Override
            public Object onResult(Object result) {
                if (!(result instanceof ValueObject)) {
                    return result;
                }
                try {
                    AdResponse response = new AdResponse();
                    response.applyResponse(context, (ValueObject) result);
                    return response;
                } catch (Exception e) {
                    return new RequestException(e);
                }
            }
        };
        thread.handler = replyTo(callback);
        thread.start();
    }

    /** A main-thread handler that gives a Throwable to onError and anything else to onSuccess. */
    public static Handler replyTo(final AdRequestCallback callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof Throwable) {
                    callback.onError((Throwable) msg.obj);
                } else {
                    callback.onSuccess(msg.obj);
                }
            }
        };
    }
}
