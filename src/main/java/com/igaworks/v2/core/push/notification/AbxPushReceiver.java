/*
 * Receives push broadcasts and routes them by action. Taps on remote or local notifications are
 * dispatched to the listeners held by PushController. Incoming remote or styled pushes are shown
 * through PushNotificationHelper after its config is loaded. Nothing is handled until
 * PushController reports initialized; earlier intents are re-run on a one-second timer up to a
 * shared retry limit. Before routing, handleIntent requires both enable flags on and the core not
 * disabled, and it drops intents without extras.
 */
package com.igaworks.v2.core.push.notification;

import abx.push.PushUtils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.igaworks.v2.core.push.PushController;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.configuration.CoreWrapper;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONObject;

public class AbxPushReceiver extends BroadcastReceiver {

    /**
     * The checks run in this order, so a disabled flag returns before the null intent and extras
     * checks are reached.
     */
    private void handleIntent(final Context context, final Intent intent) {
        if (!PushController.getInstance().isPushEnable()) {
            AbxLog.w("Push service is not available : push enable = false", true);
            return;
        }

        if (!PushController.getInstance().isOsPushEnable()) {
            AbxLog.w("Push service is not available : os push enable = false", true);
            return;
        }

        if (CoreWrapper.isSelvedexDisabled()) {
            AbxLog.w("Push service is not available : due to SDK status (pause / stop / gdpr)", true);
            return;
        }

        if (intent == null)
            return;

        Bundle extra = intent.getExtras();
        if (extra == null)
            return;

        // Tap actions return before loadConfig, so only the two display actions load the
        // notification config.
        if (intent.getAction().equals("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED")) {
            handleRemotePush(context, extra);
            return;
        }

        if (intent.getAction().equals("com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED")) {
            handleLocalPush(context, extra);
            return;
        }

        PushNotificationHelper.loadConfig(context);

        // A general type of remote push
        if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            PushNotificationHelper.showRemoteNotification(context, extra);

        } else if (intent.getAction().equals("com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE")) {
            handleStyledPush(context, extra);

        } else {
            AbxLog.d("Doesn't match with selvedex ACTION", true);
        }
    }

    /**
     * bigPushProperties wins when both extras are present. With neither, the tap is logged and no
     * listener is called.
     */
    private void handleLocalPush(Context context, Bundle extra) {
        String callbackMsg;
        if (extra.getString("bigPushProperties") != null) {
            callbackMsg = extra.getString("bigPushProperties");
        } else {
            if (extra.getString("bigPictureProperties") != null)
                callbackMsg = extra.getString("bigPictureProperties");
            else {
                AbxLog.d("ERROR :: can't call back local push msg ", true);
                return;
            }
        }
        PushController.getInstance().dispatchLocalPush(callbackMsg);
    }

    /**
     * Builds a payload holding only deep_link_url and, when it is a JSON object, deep_link_json.
     * Campaign fields default to empty strings and revision -1 when absent. Any exception, such as
     * malformed remote_push_data, is logged and ends the method, so tracking is skipped too.
     */
    private void handleRemotePush(Context context, Bundle extra) {
        AbxLog.d("Start open-push tracking", true);

        String pushData = extra.getString("remote_push_data");

        try {
            JSONObject pdJson = new JSONObject(pushData);
            JSONObject jdObj = new JSONObject();

            if (pdJson.has("deep_link_url")) {
                jdObj.put("deep_link_url", pdJson.getString("deep_link_url"));
            }

            if (pdJson.has("deep_link_json")) {
                if (pdJson.get("deep_link_json") instanceof JSONObject)
                    jdObj.put("deep_link_json", pdJson.get("deep_link_json"));
            }

            String campaignId = "";
            if (pdJson.has("abx:gf:campaign_id")) {
                campaignId = pdJson.getString("abx:gf:campaign_id");
            }

            String cycleTime = "";
            if (pdJson.has("abx:gf:cycle_time")) {
                cycleTime = pdJson.getString("abx:gf:cycle_time");
            }

            String stepId = "";
            if (pdJson.has("abx:gf:step_id")) {
                stepId = pdJson.getString("abx:gf:step_id");
            }

            int revisionNo = -1;
            if (pdJson.has("abx:gf:campaign_revision_no")) {
                revisionNo = pdJson.getInt("abx:gf:campaign_revision_no");
            }


            // Tracking below runs whether or not a listener is set; the listener receives the
            // payload as a compact JSON string.
            if (PushController.getInstance().remotePushListener != null)
                PushController.getInstance().dispatchRemotePush(jdObj.toString());

            JSONObject metadata = new JSONObject();
            metadata.put("abx:gf:campaign_id", campaignId)
                    .put("abx:gf:step_id", stepId)
                    .put("abx:gf:campaign_revision_no", revisionNo)
                    .put("abx:gf:cycle_time", cycleTime);

            CoreWrapper.pushEventTracking(metadata);

        } catch (Exception ex) {
            AbxLog.e("No Activity found to handle Intent : ", ex, true);
        }
    }

    /**
     * A missing style, or any style other than the two named here, shows nothing.
     */
    private void handleStyledPush(Context context, Bundle extra) {
        String style = extra.getString("style");
        if (CommonUtils.isNullOrEmpty(style)) {
            return;
        }

        switch (style) {
            case "BIG_PICTURE_STYLE":
                PushNotificationHelper.showBigPictureNotification(context, extra);
                break;
            case "BIG_TEXT_STYLE":
                PushNotificationHelper.showBigTextNotification(context, extra);
                break;
        }
    }


    /**
     * Cancels the notification with id 0 before opening the link with ACTION_VIEW. A null link
     * does nothing, and a failed activity start is only logged.
     */
    private void handleButtonClick(Context context, Bundle extra) {
        AbxLog.d("Push Button Clicked", true);
        String buttonDeepLinkUrl = extra.getString("buttonDeepLinkUrl");
        if (buttonDeepLinkUrl != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buttonDeepLinkUrl));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                AbxLog.d("DeepLinking failed.. please check your host and shceme", true);
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Before init, the intent is re-delivered to onReceive every 1000 ms and the static
        // PushUtils.retryCount goes up each time. Once the count reaches 20, intents that
        // arrive before init are dropped.
        if (PushController.getInstance().initialized) {
            handleIntent(context, intent);
        } else {
            AbxLog.d("PUSH :: PushController isn't initialized yet!", true);
            if (PushUtils.retryCount < 20) {
                // new Handler() binds to the looper of the calling thread, so each retry runs
                // onReceive again on that thread, where the initialized flag is checked anew.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AbxLog.d("Waiting for PushController init : (" + PushUtils.retryCount + "/20)", true);
                        // The counter is static in PushUtils, so all pending intents share one
                        // limit of 20 rather than getting 20 each; this class only ever increments
                        // it.
                        PushUtils.retryCount++;
                        onReceive(context, intent);
                    }
                }, 1000L);
            }
        }
    }
}
