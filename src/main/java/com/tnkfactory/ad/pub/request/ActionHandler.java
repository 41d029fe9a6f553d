package com.tnkfactory.ad.pub.request;

import android.content.Context;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.framework.vo.ValueObject;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports an action on a shown ad to the server (the video's quarters 25, 50, 75; 100 is its end).
 * With a callback the answer's "verify" value (an AdListener.VIDEO_VERIFY_* code) goes to it.
 */
public class ActionHandler {
    public final Context context;
    public final AdResponse data;

    public ActionHandler(Context context, AdResponse data) {
        this.context = context;
        this.data = data;
    }

    public void handleAction(int actionId, Map<String, Object> params, AdRequestCallback callback) {
        RequestThread thread = new RequestThread(context, data.ownerName, "action", String.valueOf(actionId),
                new Object[] { data.message, data.packageName, actionId, params == null ? null : new JSONObject(params) },
                data.adRow);
        if (callback != null) {
            thread.listener = new ResultListener() {
                @Override
                public Object onResult(Object result) {
                    return result instanceof ValueObject
                            ? (Object) ((ValueObject) result).getInt("verify", AdListener.VIDEO_VERIFY_FAILED_NO_DATA) : result;
                }
            };
            thread.handler = BaseRequest.replyTo(callback);
        }
        thread.start();
    }
}
