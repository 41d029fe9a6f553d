/*
 * Static entry point that host apps call for events, user and CI properties, action history,
 * in-app messages, deeplinks and push, passing nearly every call on to CoreWrapper, PushController
 * or PushSettings. Most methods first ask isSelvedexDisabled, then wrap their work in a try that
 * catches Exception and only logs it through AbxLog; methods taking a Completion report the
 * disabled state through that callback instead. init must run first: it reads two bits of the
 * SelveDexCustomLogicFlag manifest value, starts the core and registers observers. Those observers
 * read the static listener fields that the setXxxListener methods fill, so a listener can be set
 * before or after init. The nested types build attribute JSON for events, look up currency and
 * channel constants, and parse remote push payloads.
 */
package com.igaworks.v2.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import com.igaworks.v2.core.push.PushEventStore;
import com.igaworks.v2.core.push.PushController;
import com.igaworks.v2.core.push.notification.AbxPushReceiver;
import com.igaworks.v2.core.push.notification.PushNotificationHelper;

import abx.push.PushSettings;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.component.IPairObserver;
import io.selvedex.sdk.configuration.CoreWrapper;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryError;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.DfnInAppMessageFetchMode;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelveDexRm {
    public static AbxCommon Common;

    public static AbxCommerce Commerce;

    public static AbxGame Game;

    /**
     * Receives log lines from LogObserver once setLogListener has stored it; called only when
     * isLogListenerAvailable is true.
     */
    private static LogListener logListener;
    /**
     * Set by init from bit 0 of the SelveDexCustomLogicFlag manifest value; it stays false until
     * init runs, so LogObserver drops every log line before then.
     */
    private static boolean isLogListenerAvailable = false;
    /**
     * This and the next three listener fields are read by the matching observer classes at
     * delivery time; while one is null, its observer logs a warning and drops the notification
     * instead of keeping it.
     */
    private static DeferredDeeplinkListener deferredDeeplinkListener;
    private static DeeplinkListener deeplinkListener;
    private static InAppMessageClickListener inAppMessageClickListener;
    private static DfnInAppMessageAutoFetchListener dfnInAppMessageAutoFetchListener;
    /**
     * Set by init from bit 1 of the manifest flag and checked on every deeplinkEventWithIntent
     * call; false before init.
     */
    private static boolean isDeeplinkEventWithIntentAvailable = false;

    /**
     * This is the default constructor.
     */
    private SelveDexRm() {
    }

    /**
     * This method is used to fetch the sdk version.
     */
    public static String SDKVersion() {
        // Starts as the empty string, so if CoreWrapper.getSDKVersion throws, callers get ""
        // rather than null.
        String sdkVersion = "";
        try {
            sdkVersion = CoreWrapper.getSDKVersion();
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
        return sdkVersion;
    }

    /**
     * Re-targets the activity's own launch intent at AbxPushReceiver and broadcasts it, so the
     * extras the activity was opened with reach the receiver; setClass changes that intent object
     * in place. onResume calls it only when the action is one of the two push-open actions.
     */
    private static void broadcastToAbxPushReceiver(Activity activity) {
        AbxLog.i("broadcast to AbxPushReceiver", true);
        Intent intent = activity.getIntent();
        intent.setClass(activity.getApplicationContext(), AbxPushReceiver.class);
        activity.sendBroadcast(intent);
    }

    /**
     * Asks PushController to cancel the client push registered under pushId; returns without doing
     * anything while the SDK is disabled.
     */
    public static void cancelClientPushEvent(Context context, int pushId) {
        try {
            if (isSelvedexDisabled()) return;
            PushController.getInstance().cancelPush(context, pushId);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Like every Completion-based method here, it answers through the callback: while disabled the
     * completion gets SDK_DISABLED_STATE_ERROR at once on the calling thread, otherwise
     * CoreWrapper is responsible for calling it. A null completion in the disabled branch throws
     * NullPointerException, which the catch only logs.
     */
    public static void clearSyncedActionHistoryInLocalDB(Completion<Result<Empty>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.clearSyncedActionHistoryInLocalDB(completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * This method is used to remove user properties.
     */
    public static void clearUserProperties() {
        // Runs on the caller's thread when called directly; logout also calls it from inside its
        // ordered background task.
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.clearUserProperties();
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Hands the whole Activity to CoreWrapper.deeplink; compare deeplinkEventWithIntent, which
     * takes only an Intent and is also gated by the manifest flag.
     */
    public static void deeplinkEvent(Activity activity) {
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.deeplink(activity);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * This works only when bit 1 of SelveDexCustomLogicFlag was set at init. Otherwise it returns
     * after a debug log line, even while the SDK is enabled.
     */
    public static void deeplinkEventWithIntent(Intent intent) {
        try {
            if (isSelvedexDisabled()) return;
            // The flag is false until init has run, so calls made before init also stop here.
            if (!isDeeplinkEventWithIntentAvailable) {
                AbxLog.d("deeplinkEventWithIntent API is not available!", true);
                return;
            }
            CoreWrapper.deeplinkWithIntent(intent);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Deletes one history entry chosen by idType, id and timestamp; idType is a raw String here,
     * while the two deleteAll variants below pass an ActionHistoryIdType constant.
     */
    public static void deleteActionHistory(String idType, String id, long timestamp, Completion<Result<Empty>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.deleteActionHistory(idType, id, timestamp, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Same flow as deleteAllActionHistoryByUserId, differing only in passing
     * ActionHistoryIdType.ADID with the adid.
     */
    public static void deleteAllActionHistoryByAdid(String adid, Completion<Result<Empty>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.deleteAllActionHistory(adid, ActionHistoryIdType.ADID, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Passes ActionHistoryIdType.USER_ID so CoreWrapper treats userId as a user id rather than an
     * ADID.
     */
    public static void deleteAllActionHistoryByUserId(String userId, Completion<Result<Empty>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.deleteAllActionHistory(userId, ActionHistoryIdType.USER_ID, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Not gated by isSelvedexDisabled, so it can run in any state; both runnables go to
     * CoreWrapper, which is responsible for calling them.
     */
    public static void deleteUserDataAndStopSDK(String appKey, Runnable completeDeleteUserData, Runnable rollback) {
        try {
            CoreWrapper.deleteUserDataAndStopSDK(appKey, completeDeleteUserData, rollback);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Records a custom event without attributes. Only null is rejected; an empty eventName is
     * passed on as is.
     */
    public static void event(String eventName) {
        try {
            if (isSelvedexDisabled()) return;
            if (eventName == null) {
                AbxLog.e("event:: null value for eventName. Cancel event logging.", true);
                return;
            }
            CoreWrapper.event(eventName);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * attrModel becomes JSON through AttrModel.toJSONObject with "custom event" as the filter
     * name, then goes through CommonUtils.parseValueWithDataType with FixType.PREFIX, the same
     * conversion every attribute JSON in this class gets before it is posted.
     */
    public static void event(String eventName, AttrModel attrModel) {
        try {
            if (isSelvedexDisabled()) return;
            if (eventName == null) {
                AbxLog.e("event:: null value for eventName. Cancel event logging.", true);
                return;
            }
            if (attrModel == null) {
                // A null model is replaced with an empty one so the event is still sent, whereas a
                // null eventName cancels the call.
                AbxLog.e("event:: null value for attrModel. Auto change null to Empty AttrModel.", false);
                attrModel = new AttrModel();
            }

            CoreWrapper.event(eventName, CommonUtils.parseValueWithDataType(attrModel.toJSONObject("custom event"), CommonUtils.FixType.PREFIX));
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Server-side fetch keyed by ADID; eventNames is forwarded unchanged and the results arrive
     * only through the completion.
     */
    public static void fetchActionHistoryByAdid(String adid, List<String> eventNames, Completion<Result<List<ActionHistory>>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.fetchActionHistoryFromServer(adid, ActionHistoryIdType.ADID, eventNames, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Same as fetchActionHistoryByAdid but keyed by ActionHistoryIdType.USER_ID.
     */
    public static void fetchActionHistoryByUserId(String userId, List<String> eventNames, Completion<Result<List<ActionHistory>>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.fetchActionHistoryFromServer(userId, ActionHistoryIdType.USER_ID, eventNames, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Reports the disabled state with the ActionHistoryError value even though this is an in-app
     * message call; every Completion-based method in this class uses that same error.
     */
    public static void fetchInAppMessage(Completion<Result<Empty>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.fetchInAppMessage(completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * No disabled check: the completion goes straight to CoreWrapper in every state.
     */
    public static void flushAllEvents(Completion<Result<Empty>> completion) {
        try {
            CoreWrapper.flushAllEvents(completion);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * No disabled check, so it can be called in any state; CoreWrapper.gdprForgetMe receives no
     * arguments.
     */
    public static void gdprForgetMe(Context context) {
        try {
            CoreWrapper.gdprForgetMe();
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Paged local read; limit and page are not range-checked here and reach CoreWrapper as given.
     */
    public static void getActionHistory(int limit, int page, List<String> eventNames, Completion<Result<List<ActionHistory>>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.getActionHistory(limit, page, eventNames, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Unpaged variant of getActionHistory, with the same disabled handling.
     */
    public static void getAllActionHistory(List<String> eventNames, Completion<Result<List<ActionHistory>>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.getAllActionHistory(eventNames, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Lists stored in-app messages through the completion; while disabled the completion gets the
     * shared disabled error instead of a list.
     */
    public static void getAllInAppMessage(Completion<Result<List<DfnInAppMessage>>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.getAllInAppMessage(completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Returns a new empty JSONArray while disabled or when PushSettings throws; otherwise it
     * returns whatever PushSettings.getEventList gives.
     */
    public static JSONArray getPushEventList() {
        JSONArray retEventList = new JSONArray();
        try {
            if (isSelvedexDisabled()) return retEventList;
            retEventList = PushSettings.getEventList();
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
        return retEventList;
    }

    /**
     * Initializes the SDK with the app key and the secret key.
     */
    public static void init(Context applicationContext, String appKey, String secretKey) {
        // All of init sits in one try block: if any step throws, the later steps (observer
        // registration, initialize, push setup, PushEventStore) are skipped and the failure is
        // only logged.
        try {
            // Both manifest flags are read first, so LogObserver and deeplinkEventWithIntent see
            // their final values; each read falls back to false on failure.
            isLogListenerAvailable = isLogListenerAvailable(applicationContext);
            isDeeplinkEventWithIntentAvailable = isDeeplinkEventWithIntentAvailable(applicationContext);
            AbxLog.checkDebugAppInstalled(applicationContext);
            CoreWrapper.setServerMode(applicationContext);
            CoreWrapper.startController(applicationContext);

            // Observers are attached before initialize, so notifications posted from then on reach
            // them; because they read the static listener fields at delivery time, a listener set
            // after init still gets later notifications.
            CoreWrapper.addObserverToDeferredDeeplinkPostingObservable(new DeferredDeeplinkObserver());
            CoreWrapper.addObserverToDeeplinkPostingObservable(new DeeplinkObserver());
            CoreWrapper.addObserverToInAppMessageClickPostingObservable(new InAppMessageClickObserver());
            CoreWrapper.addObserverToInAppMessageAutoFetchObservable(new InAppMessageFetchObserver());

            CoreWrapper.initialize(applicationContext, appKey, secretKey);
            // PushController.initialize runs on the unordered background runner, so it may finish
            // after init returns and in any order relative to other queued work.
            CoreWrapper.runInBackGroundWithoutOrder(new Runnable() {
                @Override
                public void run() {
                    PushController.getInstance().initialize();
                }
            });
            // Forwards OS-level push enable changes into PushController.setOsPushEnable;
            // registered only after initialize has been started.
            CoreWrapper.addObserverToOsPushEnableObservable(new OsPushEnableObserver());

            PushEventStore.initInstance(applicationContext, null);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Only the value under "abx:gf:fcm" is forwarded, as its raw string; maps without that key are
     * ignored silently. A null map throws inside the try and is only logged, and the disabled
     * state is logged at debug level.
     */
    public static void insertPushData(Map<String, String> pushDataMap) {
        try {
            if (isSelvedexDisabled()) {
                AbxLog.d(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getErrorMessage(), false);
                return;
            }
            String fcmStr = pushDataMap.get("abx:gf:fcm");
            if (fcmStr != null) {
                CoreWrapper.insertPushData(fcmStr);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * If CoreWrapper.isSelvedexDisabled throws, the default false is returned, so every gate in
     * this class treats the SDK as enabled.
     */
    public static boolean isSelvedexDisabled() {
        boolean isSelveDexDisabled = false;
        try {
            isSelveDexDisabled = CoreWrapper.isSelvedexDisabled();
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
        return isSelveDexDisabled;
    }

    // Bit 1 of the SelveDexCustomLogicFlag meta-data enables deeplinkEventWithIntent.
    private static boolean isDeeplinkEventWithIntentAvailable(Context context) {
        boolean retIsDeeplinkEventWithIntentAvailable = false;
        try {
            ApplicationInfo ainfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Shifting right by one and taking % 2 reads bit 1: flag 2 gives 1 % 2 = 1 (true),
            // flag 1 gives 0 (false), flag 3 gives 1 (true). A missing key gives Bundle.getInt's
            // default 0, so false.
            boolean isAvailable = (ainfo.metaData.getInt("SelveDexCustomLogicFlag") >> 1) % 2 == 1;
            AbxLog.d("isDeeplinkEventWithIntentAvailable: " + isAvailable, true);
            retIsDeeplinkEventWithIntentAvailable = isAvailable;
        } catch (PackageManager.NameNotFoundException e) {
            AbxLog.e(e, false);
            return false;
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
        return retIsDeeplinkEventWithIntentAvailable;
    }

    // Bit 0 of the SelveDexCustomLogicFlag meta-data enables the log listener.
    private static boolean isLogListenerAvailable(Context context) {
        // A missing flag key reads as 0 (false); an app with no meta-data at all leaves metaData
        // null, which throws and keeps the result false.
        boolean isLogListenerAvailable = false;
        try {
            ApplicationInfo ainfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // % 2 == 1 reads bit 0: flag 1 or 3 enables the listener, 0 or 2 does not.
            boolean isAvailable = ainfo.metaData.getInt("SelveDexCustomLogicFlag") % 2 == 1;
            AbxLog.d("isLogListenerAvailable: " + isAvailable, true);
            isLogListenerAvailable = isAvailable;
        } catch (Exception e) {
            // The first log call gets its own try, so a failure while logging is caught and logged
            // once more rather than thrown.
            try {
                AbxLog.e(e, false);
            } catch (Exception logException) {
                AbxLog.e(logException, false);
            }
        }
        return isLogListenerAvailable;
    }

    /**
     * True only for the remote or local push-open action strings. A null intent or a null or empty
     * action is logged at info level and returns false; any other action returns false without a
     * log line.
     */
    private static boolean isPushOpenClickIntentActionOnResume(Intent intent) {
        String logMessage;
        if (intent == null) {
            logMessage = "intent is null";
        } else {
            String intentAction = intent.getAction();
            if (CommonUtils.isNullOrEmpty(intentAction)) {
                logMessage = "intent action is null";
            } else if ("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED".equals(intentAction) || "com.igaworks.v2.core.pushServiceImplement.LOCAL_PUSH_OPEN_CLICKED".equals(intentAction)) {
                return true;
            } else {
                return false;
            }
        }
        AbxLog.i(logMessage, true);
        return false;
    }

    /**
     * Queues the work on the ordered background runner, so login, logout and saveUserProperties
     * apply in call order; the disabled check happens when the task runs, not when login is
     * called.
     */
    public static void login(final String userId) {
        try {
            CoreWrapper.runInBackGroundInOrder(new Runnable() {
                @Override
                public void run() {
                    String loginUserId;
                    if (SelveDexRm.isSelvedexDisabled()) {
                        return;
                    }
                    // Null or empty userId becomes "", which still goes through the whole login
                    // path below.
                    if (CommonUtils.isNullOrEmpty(userId)) {
                        AbxLog.i("login: userId is null or empty >> Auto change to empty String", true);
                        loginUserId = "";
                    } else {
                        loginUserId = userId;
                    }
                    // Read before user_id is saved, so the check runs against what CoreWrapper
                    // held before this login; its negation is sent as abx:is_user_id_changed.
                    boolean isLoginIdExist = CoreWrapper.isLoginIdExist(loginUserId);
                    UserProperties userProperties = new UserProperties();
                    userProperties.setAttrs("user_id", loginUserId);
                    // setAttrs drops the entry while disabled or for an invalid key, so this check
                    // keeps an empty JSON from being saved; the save sends no event of its own.
                    if (userProperties.propertiesJson.length() > 0) {
                        SelveDexRm.saveUserPropertiesWithoutEvent(userProperties);
                    }
                    JSONObject loginProperties = new JSONObject();
                    try {
                        loginProperties.put("abx:is_user_id_changed", !isLoginIdExist);
                    } catch (JSONException e) {
                        AbxLog.e("parsing error: ", e, true);
                    }
                    SelveDexRm.postAbxEvent("login", CommonUtils.parseValueWithDataType(loginProperties, CommonUtils.FixType.PREFIX));
                    // Example: isLoginIdExist false with user_id written gives
                    // abx:is_user_id_changed true plus this extra event; isLoginIdExist true gives
                    // false and no extra event.
                    if (userProperties.propertiesJson.length() > 0 && !isLoginIdExist) {
                        SelveDexRm.postAbxEvent("user_property_changed");
                    }
                }
            });
        } catch (Exception e) {
            AbxLog.e("login >> Error: ", e, false);
        }
    }

    public static void logout() {
        try {
            // Inside the task the order is: clear user properties, clear all local action history,
            // delete stored in-app messages only in user fetch mode, and post the logout event
            // last.
            CoreWrapper.runInBackGroundInOrder(new Runnable() {
                @Override
                public void run() {
                    if (SelveDexRm.isSelvedexDisabled()) return;
                    SelveDexRm.clearUserProperties();
                    CoreWrapper.clearAllActionHistoryInLocalDB();
                    if (CoreWrapper.isInAppMessageUserFetchMode()) {
                        CoreWrapper.deleteAllInAppMessageDBContents();
                    }
                    SelveDexRm.postAbxEvent("logout");
                }
            });
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Like onPause and onResume, this lifecycle forwarder has no disabled check and always reaches
     * CoreWrapper.
     */
    public static void onDestroy(Activity activity) {
        try {
            CoreWrapper.onDestroy(activity);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    public static void onPause() {
        try {
            CoreWrapper.onPause();
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * CoreWrapper.onResume runs first; then, if the activity was opened with a push-open action,
     * its intent is rebroadcast to AbxPushReceiver.
     */
    public static void onResume(Activity activity) {
        try {
            CoreWrapper.onResume(activity);
            if (isPushOpenClickIntentActionOnResume(activity.getIntent())) {
                broadcastToAbxPushReceiver(activity);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * campaignId is passed unchanged; the result arrives only through the completion.
     */
    public static void openInAppMessage(String campaignId, Completion<Result<Empty>> completion) {
        try {
            if (isSelvedexDisabled()) {
                completion.handle(ActionHistoryError.SDK_DISABLED_STATE_ERROR.getError());
            } else {
                CoreWrapper.openInAppMessage(campaignId, completion);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Posts "open_push" with the four tracking fields from toOpenPushEventParamJson; that JSON is
     * built twice, once for the debug log and once for the event.
     */
    public static void openPush(AbxRemotePushModel abxRemotePushModel) {
        try {
            if (isSelvedexDisabled()) {
                AbxLog.e("openPush :: Selvedex is disabled because of (GdprForgetMe || Pause || Stop || Delete)", false);
            } else if (abxRemotePushModel == null) {
                AbxLog.e("abxRemotePushModel is null", false);
            } else {
                AbxLog.d("openPush event called! param : " + abxRemotePushModel.toOpenPushEventParamJson().toString(), true);
                postAbxEvent("open_push", CommonUtils.parseValueWithDataType(abxRemotePushModel.toOpenPushEventParamJson(), CommonUtils.FixType.PREFIX));
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * The only method here that throws to the caller, and only for a null map. A missing
     * "abx:gf:fcm" returns null; a value that is not a JSON object or lacks the alert or tracking
     * fields makes the constructor throw, which is logged and also returns null.
     */
    public static AbxRemotePushModel parsePushData(Map<String, String> pushDataMap) throws JSONException {
        if (pushDataMap == null) {
            throw new JSONException("pushDataMap is null!");
        }
        AbxRemotePushModel abxRemotePushModel = null;
        try {
            JSONObject pushDataJsonObj = new JSONObject();
            String fcmStr = pushDataMap.get("abx:gf:fcm");
            if (fcmStr != null) {
                // The string is parsed and stored back under the same key because the
                // AbxRemotePushModel constructor looks for it there.
                pushDataJsonObj.put("abx:gf:fcm", new JSONObject(fcmStr));
                abxRemotePushModel = new AbxRemotePushModel(pushDataJsonObj);
            }
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
        return abxRemotePushModel;
    }

    /**
     * Used by login and logout for events without attributes; it has no disabled check of its own
     * because those callers check first.
     */
    private static void postAbxEvent(String eventName) {
        try {
            CoreWrapper.postAbxEvent(eventName);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Has no disabled check and no parseValueWithDataType step; callers in this class apply that
     * conversion before passing attrJsonObject.
     */
    public static void postAbxEvent(String eventName, JSONObject attrJsonObject) {
        try {
            CoreWrapper.postAbxEvent(eventName, attrJsonObject);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Posts one event name with one JSON object per chunk, each holding that chunk's products and
     * the same converted attributes; for example 250 products need at least three chunks and so at
     * least three objects. There is no disabled check here.
     */
    public static void postSameAbxEvent(List<CommerceProductModel> products, String eventName, JSONObject attrJsonObject) {
        try {
            // Products are sent in chunks of at most 100.
            List<List<CommerceProductModel>> productsList = CommonUtils.split(products, 100);
            ArrayList<JSONArray> purchaseProductList = new ArrayList<>();
            for (List<CommerceProductModel> productChunk : productsList) {
                try {
                    purchaseProductList.add(CoreUtils.getPurchaseProductArray(productChunk));
                } catch (JSONException e) {
                    AbxLog.e(e, false);
                }
            }
            ArrayList<JSONObject> postJsonList = new ArrayList<>();
            for (JSONArray jsonArray : purchaseProductList) {
                // parseValueWithDataType runs again for each chunk on the same attrJsonObject.
                postJsonList.add(CoreUtils.addItemsToJson(jsonArray, CommonUtils.parseValueWithDataType(attrJsonObject, CommonUtils.FixType.PREFIX)));
            }
            CoreWrapper.postSameAbxEvent(eventName, postJsonList);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    public static void restartSDK(String newAppKey, Runnable completeRestartSDK, Runnable rollback) {
        try {
            CoreWrapper.restartSDK(newAppKey, completeRestartSDK, rollback);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Saves at once on the calling thread, unlike saveUserProperties, which queues its work.
     */
    public static void saveCiProperties(CiProperties ciProperties) {
        try {
            if (isSelvedexDisabled()) return;
            if (ciProperties == null) {
                AbxLog.d("ciProperties are null!", false);
                return;
            }
            CoreWrapper.saveCi(ciProperties.propertiesJson);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * A null key or value is ignored with a warning. Otherwise it builds a one-entry CiProperties
     * whose setAttrs applies the key rules, so a key rejected there still leads to saveCi being
     * called with an empty JSON.
     */
    public static void saveCiProperties(String property, Object value) {
        try {
            if (isSelvedexDisabled()) return;
            if (property == null || value == null) {
                AbxLog.w("Ignore setCustomci function :: null value for key or value", true);
                return;
            }
            CiProperties ciProperties = new CiProperties();
            ciProperties.setAttrs(property, value);
            CoreWrapper.saveCi(ciProperties.propertiesJson);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Queued on the ordered background runner; the disabled and null checks run inside the task.
     * propertiesJson is read when the task runs, so changes made to userProperties before then are
     * included.
     */
    public static void saveUserProperties(final UserProperties userProperties) {
        try {
            CoreWrapper.runInBackGroundInOrder(new Runnable() {
                @Override
                public void run() {
                    if (SelveDexRm.isSelvedexDisabled()) return;
                    if (userProperties == null) {
                        AbxLog.w("Ignore saveUserProperties function :: null value for userProperties", true);
                        return;
                    }
                    CoreWrapper.saveUserProperty(userProperties.propertiesJson);
                }
            });
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Only login calls it, from inside its background task, so it runs at once rather than
     * queueing a second task.
     */
    private static void saveUserPropertiesWithoutEvent(UserProperties userProperties) {
        try {
            if (isSelvedexDisabled()) return;
            if (userProperties == null) {
                AbxLog.w("Ignore saveUserProperties function :: null value for userProperties", true);
                return;
            }
            CoreWrapper.saveUserPropertyWithoutEvent(userProperties.propertiesJson);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Builds a one-entry UserProperties and passes it to the queued saveUserProperties, so the age
     * is stored later on the background runner; age is not range-checked.
     */
    public static void setAge(int age) {
        try {
            if (isSelvedexDisabled()) return;
            UserProperties userProperties = new UserProperties();
            userProperties.setAttrs("age", age);
            saveUserProperties(userProperties);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Forwards the flag to CoreWrapper; returns without effect while disabled.
     */
    public static void setAppScanEnable(boolean enable) {
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.setAppScanEnable(enable);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * A null properties object is only logged at debug level; otherwise it and overwriteIfExist go
     * to PushController unchanged.
     */
    public static void setBigPictureClientPushEvent(Context context, BigPicturePushProperties bigPicturePushProperties, boolean overwriteIfExist) {
        try {
            if (isSelvedexDisabled()) return;
            if (bigPicturePushProperties == null) {
                AbxLog.d("bigPicturePushProperties are null!", false);
            } else {
                PushController.getInstance().showBigPicturePush(context, bigPicturePushProperties, overwriteIfExist);
            }
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Unlike the big-picture variant, null properties are not checked here and go straight to
     * PushController.
     */
    public static void setBigTextClientPushEvent(Context context, BigTextPushProperties bigTextPushProperties, boolean overwriteIfExist) {
        try {
            if (isSelvedexDisabled()) return;
            PushController.getInstance().showBigTextPush(context, bigTextPushProperties, overwriteIfExist);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Takes effect for the next deeplink DeeplinkObserver delivers; passing null means later
     * deeplinks are dropped with a warning.
     */
    public static void setDeeplinkListener(DeeplinkListener listener) {
        try {
            deeplinkListener = listener;
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Read by DeferredDeeplinkObserver when a value arrives; with null stored, the value is
     * dropped with a warning.
     */
    public static void setDeferredDeeplinkListener(DeferredDeeplinkListener listener) {
        try {
            deferredDeeplinkListener = listener;
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Read by InAppMessageFetchObserver; with null stored, auto-fetch results are only logged as a
     * warning.
     */
    public static void setDfnInAppMessageAutoFetchListener(DfnInAppMessageAutoFetchListener listener) {
        try {
            dfnInAppMessageAutoFetchListener = listener;
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * The boxed Boolean goes to CoreWrapper as is, so null is passed through rather than replaced.
     */
    public static void setEnableLocationListening(Boolean enable) {
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.setEnableLocationListening(enable);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Only the MIN (10), NORMAL (30) or MAX (60) value can reach CoreWrapper, with NORMAL as the
     * fallback; for example MAX sends 60. A null interval throws at getIntValue, which is logged,
     * and setCountInterval is not called.
     */
    public static void setEventUploadCountInterval(SelveDexEventUploadCountInterval interval) {
        try {
            if (isSelvedexDisabled()) return;
            int minIdx = SelveDexEventUploadCountInterval.MIN.getIntValue();
            int normalIdx = SelveDexEventUploadCountInterval.NORMAL.getIntValue();
            int maxIdx = SelveDexEventUploadCountInterval.MAX.getIntValue();
            int intervalIdx = interval.getIntValue();
            int countInterval = intervalIdx == minIdx || intervalIdx == normalIdx || intervalIdx == maxIdx ? intervalIdx : normalIdx;
            CoreWrapper.setCountInterval(countInterval);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Same selection as the count interval with values 30000, 60000 and 120000, NORMAL being the
     * fallback; a null interval is logged and nothing is set.
     */
    public static void setEventUploadTimeInterval(SelveDexEventUploadTimeInterval interval) {
        try {
            if (isSelvedexDisabled()) return;
            int minIdx = SelveDexEventUploadTimeInterval.MIN.getIntValue();
            int normalIdx = SelveDexEventUploadTimeInterval.NORMAL.getIntValue();
            int maxIdx = SelveDexEventUploadTimeInterval.MAX.getIntValue();
            int intervalIdx = interval.getIntValue();
            int timeInterval = intervalIdx == minIdx || intervalIdx == normalIdx || intervalIdx == maxIdx ? intervalIdx : normalIdx;
            CoreWrapper.setTimeInterval(timeInterval);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * A null gender becomes UNKNOWN (0); the stored "gender" property is the enum's int, so FEMALE
     * stores 1 and MALE stores 2, saved through the queued saveUserProperties.
     */
    public static void setGender(AbxGender gender) {
        try {
            if (isSelvedexDisabled()) return;
            if (gender == null) {
                AbxLog.i("setGender: null value for gender >> Auto change null to AbxGender.UNKNOWN", true);
                gender = AbxGender.UNKNOWN;
            }
            UserProperties userProperties = new UserProperties();
            userProperties.setAttrs("gender", gender.getIntValue());
            saveUserProperties(userProperties);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Read by InAppMessageClickObserver at delivery time; null makes later clicks log a warning
     * and go unreported.
     */
    public static void setInAppMessageClickListener(InAppMessageClickListener listener) {
        try {
            inAppMessageClickListener = listener;
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * The mode set here is what logout checks with isInAppMessageUserFetchMode before deleting
     * stored messages.
     */
    public static void setInAppMessageFetchMode(DfnInAppMessageFetchMode mode) {
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.setInAppMessageFetchMode(mode);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Forwards the token to CoreWrapper unchanged; no null or empty check here.
     */
    public static void setInAppMessageToken(String token) {
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.setInAppMessageToken(token);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Stores the id as a single CI property under the fixed key, saved at once like
     * saveCiProperties; a null id is ignored with a warning.
     */
    public static void setKakaoId(String id) {
        try {
            if (isSelvedexDisabled()) return;
            if (id == null) {
                AbxLog.w("Ignore setKakaoId function :: null value for kakaoId", true);
                return;
            }
            CiProperties ciProperties = new CiProperties();
            ciProperties.setAttrs("kakao_id", id);
            CoreWrapper.saveCi(ciProperties.propertiesJson);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * No disabled check; the listener is stored by PushController.
     */
    public static void setLocalPushMessageListener(onTouchLocalPushListener listener) {
        try {
            PushController.getInstance().setLocalPushListener(listener);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Coordinates are passed unchanged with no range check; ignored while disabled.
     */
    public static void setLocation(double latitude, double longitude) {
        try {
            if (isSelvedexDisabled()) return;
            CoreWrapper.setLocation(latitude, longitude);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Each call installs a new LogObserver on AbxLog; nothing reaches the listener unless bit 0 of
     * the manifest flag was set at init.
     */
    public static void setLogListener(LogListener listener) {
        try {
            logListener = listener;
            AbxLog.setLogObserver(new LogObserver());
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * No disabled check; all arguments go to PushNotificationHelper.createNotificationChannel as
     * given.
     */
    public static void setNotificationChannel(Context context, String name, String description, int importance, boolean vibrate) {
        try {
            PushNotificationHelper.createNotificationChannel(context, name, description, importance, vibrate);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Only priority and visibility reach PushSettings; ignored while disabled.
     */
    public static void setNotificationOption(Context context, int priority, int visibility) {
        try {
            if (isSelvedexDisabled()) return;
            PushSettings.setNotificationOption(priority, visibility);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Sets the app-level push switch in PushController; OsPushEnableObserver separately reports
     * the OS-level setting.
     */
    public static void setPushEnable(boolean enable) {
        try {
            if (isSelvedexDisabled()) return;
            PushController.getInstance().setPushEnable(enable);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Delegates with accentColor -1, the same value the PushColor overload uses for its default
     * branch.
     */
    public static void setPushIconStyle(Context context, String smallIconRes, String largeIconRes) {
        try {
            setPushIconStyle(context, smallIconRes, largeIconRes, -1);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * The accent color is a packed color int passed to PushSettings as is.
     */
    public static void setPushIconStyle(Context context, String smallIconRes, String largeIconRes, int accentColor) {
        try {
            if (isSelvedexDisabled()) return;
            PushSettings.setPushIconStyle(smallIconRes, largeIconRes, accentColor);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Maps each PushColor to a packed ARGB int from Color.rgb, e.g. RED becomes 0xFFFF0000. This
     * overload has no disabled check, and a null pushColor makes the switch throw, which is logged
     * so no style is set.
     */
    public static void setPushIconStyle(Context context, String smallIconRes, String largeIconRes, PushColor pushColor) {
        try {
            int colorValue;
            switch (pushColor) {
                case WHITE:
                    colorValue = Color.rgb(255, 255, 255);
                    break;
                case BLACK:
                    colorValue = Color.rgb(0, 0, 0);
                    break;
                case YELLOW:
                    colorValue = Color.rgb(255, 255, 0);
                    break;
                case BLUE:
                    colorValue = Color.rgb(0, 0, 255);
                    break;
                case RED:
                    colorValue = Color.rgb(255, 0, 0);
                    break;
                case GREEN:
                    colorValue = Color.rgb(0, 255, 0);
                    break;
                default:
                    colorValue = -1;
                    break;
            }
            PushSettings.setPushIconStyle(smallIconRes, largeIconRes, colorValue);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * Hands the registration id to PushController; ignored while disabled.
     */
    public static void setRegistrationId(String registrationId) {
        try {
            if (isSelvedexDisabled()) return;
            PushController.getInstance().setRegistrationId(registrationId);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * No disabled check; the listener is stored by PushController.
     */
    public static void setRemotePushMessageListener(onTouchRemotePushListener listener) {
        try {
            PushController.getInstance().setRemotePushListener(listener);
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * No disabled check, so it always reaches CoreWrapper.stopController.
     */
    public static void stopController() {
        try {
            CoreWrapper.stopController();
        } catch (Exception e) {
            AbxLog.e(e, false);
        }
    }

    /**
     * This method provide log and log Level(Type) to developer.
     */
    public interface LogListener {
        /**
         * type is the integer level LogObserver receives from AbxLog; message is the log text.
         */
        public void onPrintLog(int type, String message);
    }

    /**
     * Bridge that setLogListener registers with AbxLog; it forwards each level and message pair to
     * logListener when bit 0 was set at init, and writes a platform warning under tag "abxrm"
     * while no listener is set.
     */
    public static class LogObserver implements IPairObserver<Integer, String> {
        @Override
        public void update(Integer type, String message) {
            if (!SelveDexRm.isLogListenerAvailable) return;
            if (SelveDexRm.logListener == null) {
                Log.w("abxrm", "LogListener is null!");
            } else {
                SelveDexRm.logListener.onPrintLog(type, message);
            }
        }
    }

    /**
     * Common fields for client pushes. Getters live here, while the chainable setters are declared
     * in each subclass so every setter returns the subclass type; strings default to "" and
     * numbers to 0.
     */
    public static class PushProperties {
        public long second = 0;
        public int eventId = 0;
        public String contentText = "";
        public String summaryText = "";
        public String bigContentTitle = "";
        public String title = "";
        public String deepLinkUri = "";

        public PushProperties() {
        }

        public String getBigContentTitle() {
            return this.bigContentTitle;
        }

        public String getContentText() {
            return this.contentText;
        }

        public String getDeepLinkUri() {
            return this.deepLinkUri;
        }

        public int getEventId() {
            return this.eventId;
        }

        public long getSecond() {
            return this.second;
        }

        public String getSummaryText() {
            return this.summaryText;
        }

        public String getTitle() {
            return this.title;
        }
    }

    /**
     * Adds a picture URL and a resource id to the shared push fields; the setters return this for
     * chaining.
     */
    public static class BigPicturePushProperties extends PushProperties {
        private String bigPictureUrl = "";
        private int resourceId = 0;

        public BigPicturePushProperties setBigPictureUrl(String url) {
            this.bigPictureUrl = url;
            return this;
        }

        public BigPicturePushProperties setBigContentTitle(String bigContentTitle) {
            this.bigContentTitle = bigContentTitle;
            return this;
        }

        public BigPicturePushProperties setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public BigPicturePushProperties setDeepLinkUri(String deepLinkUri) {
            this.deepLinkUri = deepLinkUri;
            return this;
        }

        public BigPicturePushProperties setEventId(int id) {
            this.eventId = id;
            return this;
        }

        public BigPicturePushProperties setResourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public BigPicturePushProperties setSecond(long currentTimeMillis) {
            this.second = currentTimeMillis;
            return this;
        }

        public BigPicturePushProperties setSummaryText(String summaryText) {
            this.summaryText = summaryText;
            return this;
        }

        public BigPicturePushProperties setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Writes every field, empty defaults included; fromJSONObject reads the same keys back, so
         * the two methods must be changed together.
         */
        public JSONObject toJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("second", this.second).put("eventId", this.eventId).put("resourceId", this.resourceId).put("title", this.title).put("contentText", this.contentText).put("summaryText", this.summaryText).put("bigContentTitle", this.bigContentTitle).put("bigPictureUrl", this.bigPictureUrl).put("deepLinkUri", this.deepLinkUri);
            } catch (Exception e) {
                AbxLog.e(e, false);
            }
            return jsonObject;
        }

        /**
         * Getters run in chain order second, eventId, resourceId, then the strings; if one throws,
         * e.g. a missing "title", the object is returned with the earlier fields set and the rest
         * at defaults. org.json's put drops a key whose value is null, so a null field written by
         * toJSONObject stops the round trip there.
         */
        public static BigPicturePushProperties fromJSONObject(JSONObject jsonObject) {
            BigPicturePushProperties bigPicturePushProperties = new BigPicturePushProperties();
            try {
                bigPicturePushProperties.setSecond(jsonObject.getLong("second")).setEventId(jsonObject.getInt("eventId")).setResourceId(jsonObject.getInt("resourceId")).setTitle(CommonUtils.convertNullStringToNull(jsonObject.getString("title"))).setContentText(CommonUtils.convertNullStringToNull(jsonObject.getString("contentText"))).setSummaryText(CommonUtils.convertNullStringToNull(jsonObject.getString("summaryText"))).setBigContentTitle(CommonUtils.convertNullStringToNull(jsonObject.getString("bigContentTitle"))).setBigPictureUrl(CommonUtils.convertNullStringToNull(jsonObject.getString("bigPictureUrl"))).setDeepLinkUri(CommonUtils.convertNullStringToNull(jsonObject.getString("deepLinkUri")));
            } catch (Exception e) {
                AbxLog.e(e, false);
            }
            return bigPicturePushProperties;
        }

        public String getBigPictureUrl() {
            return this.bigPictureUrl;
        }

        public int getResourceId() {
            return this.resourceId;
        }
    }

    /**
     * Adds a bigText body to the shared push fields, with the same chainable setters as the
     * big-picture type.
     */
    public static class BigTextPushProperties extends PushProperties {
        private String bigText = "";

        public BigTextPushProperties setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }

        public BigTextPushProperties setBigContentTitle(String bigContentTitle) {
            this.bigContentTitle = bigContentTitle;
            return this;
        }

        public BigTextPushProperties setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public BigTextPushProperties setDeepLinkUri(String deepLinkUri) {
            this.deepLinkUri = deepLinkUri;
            return this;
        }

        public BigTextPushProperties setEventId(int id) {
            this.eventId = id;
            return this;
        }

        public BigTextPushProperties setSecond(long currentTimeMillis) {
            this.second = currentTimeMillis;
            return this;
        }

        public BigTextPushProperties setSummaryText(String summaryText) {
            this.summaryText = summaryText;
            return this;
        }

        public BigTextPushProperties setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Same keys as the big-picture JSON minus resourceId and bigPictureUrl, plus "bigText".
         */
        public JSONObject toJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("second", this.second).put("eventId", this.eventId).put("title", this.title).put("contentText", this.contentText).put("summaryText", this.summaryText).put("bigContentTitle", this.bigContentTitle).put("bigText", this.bigText).put("deepLinkUri", this.deepLinkUri);
            } catch (Exception e) {
                AbxLog.e(e, false);
            }
            return jsonObject;
        }

        /**
         * Same partial-result behavior as the big-picture fromJSONObject: a missing key leaves
         * that field and all later ones in the chain at their defaults.
         */
        public static BigTextPushProperties fromJSONObject(JSONObject jsonObject) {
            BigTextPushProperties bigTextPushProperties = new BigTextPushProperties();
            try {
                bigTextPushProperties.setSecond(jsonObject.getLong("second")).setEventId(jsonObject.getInt("eventId")).setTitle(CommonUtils.convertNullStringToNull(jsonObject.getString("title"))).setContentText(CommonUtils.convertNullStringToNull(jsonObject.getString("contentText"))).setSummaryText(CommonUtils.convertNullStringToNull(jsonObject.getString("summaryText"))).setBigContentTitle(CommonUtils.convertNullStringToNull(jsonObject.getString("bigContentTitle"))).setBigText(CommonUtils.convertNullStringToNull(jsonObject.getString("bigText"))).setDeepLinkUri(CommonUtils.convertNullStringToNull(jsonObject.getString("deepLinkUri")));
            } catch (Exception e) {
                AbxLog.e(e, false);
            }
            return bigTextPushProperties;
        }

        public String getBigText() {
            return this.bigText;
        }
    }

    /**
     * Choices for the setPushIconStyle overload that converts a color name to a Color.rgb value.
     */
    public enum PushColor {
        WHITE,
        BLACK,
        BLUE,
        YELLOW,
        RED,
        GREEN
    }

    /**
     * Event-count thresholds; the int is what setEventUploadCountInterval hands to
     * CoreWrapper.setCountInterval.
     */
    public enum SelveDexEventUploadCountInterval {
        MIN(10),
        NORMAL(30),
        MAX(60);
        
        private final int value;

        private SelveDexEventUploadCountInterval(int value) {
            this.value = value;
        }

        public int getIntValue() {
            return this.value;
        }
    }

    /**
     * Time thresholds; the int is what setEventUploadTimeInterval hands to
     * CoreWrapper.setTimeInterval.
     */
    public enum SelveDexEventUploadTimeInterval {
        MIN(30000),
        NORMAL(60000),
        MAX(120000);
        
        private final int value;

        private SelveDexEventUploadTimeInterval(int value) {
            this.value = value;
        }

        public int getIntValue() {
            return this.value;
        }
    }

    /**
     * The int value is what setGender stores in the "gender" user property.
     */
    public enum AbxGender {
        MALE(2),
        FEMALE(1),
        UNKNOWN(0);

        private final int value;

        private AbxGender(int value) {
            this.value = value;
        }

        public int getIntValue() {
            return this.value;
        }
    }

    /**
     * Mutable product record with public fields and chainable setters; quantity defaults to 1,
     * prices to 0.0, and category and currency start null.
     */
    public static class CommerceProductModel {
        public CommerceCategoriesModel category;
        public Currency currency;
        public JSONObject extraAttrs = new JSONObject();
        public int quantity = 1;
        public String productID = "";
        public String productName = "";
        public double price = 0.0d;
        public double discount = 0.0d;
        public double sales = 0.0d;

        public JSONObject getAttrs() {
            return this.extraAttrs;
        }

        public CommerceCategoriesModel getCategory() {
            return this.category;
        }

        public Currency getCurrency() {
            return this.currency;
        }

        public double getDiscount() {
            return this.discount;
        }

        public double getPrice() {
            return this.price;
        }

        public String getProductID() {
            return this.productID;
        }

        public String getProductName() {
            return this.productName;
        }

        public int getQuantity() {
            return this.quantity;
        }

        public CommerceProductModel setCategory(CommerceCategoriesModel categoriesModel) {
            this.category = categoriesModel;
            return this;
        }

        public CommerceProductModel setCurrency(Currency currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Replaces extraAttrs with the filtered, truncated JSON from AttrModel.toJSONObject under
         * the name "CommerceProductModel"; null keeps the previous attributes.
         */
        public CommerceProductModel setAttrModel(AttrModel attrModel) {
            if (attrModel == null) {
                return this;
            }
            this.extraAttrs = attrModel.toJSONObject("CommerceProductModel");
            return this;
        }

        public CommerceProductModel setDiscount(double discount) {
            this.discount = discount;
            return this;
        }

        public CommerceProductModel setPrice(double price) {
            this.price = price;
            return this;
        }

        public CommerceProductModel setProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public CommerceProductModel setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public CommerceProductModel setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }
    }

    public static class CommerceCategoriesModel {
        public static final int MAX_COMMERCE_CATEGORY_NUMBER = 5;
        public LinkedList<String> categoriesLinkedList = new LinkedList<>();

        /**
         * Keeps at most five categories in insertion order; later calls are skipped with a debug
         * log, and null or empty strings are skipped silently. Example: setCategory("a"),
         * setCategory(""), setCategory("b") leaves [a, b].
         */
        public CommerceCategoriesModel setCategory(String category) {
            if (this.categoriesLinkedList.size() >= MAX_COMMERCE_CATEGORY_NUMBER) {
                AbxLog.d("Skip adding more categories, MAX_COMMERCE_CATEGORY_NUMBER is 5", true);
                return this;
            } else if (CommonUtils.isNullOrEmpty(category)) {
                return this;
            } else {
                this.categoriesLinkedList.add(category);
                return this;
            }
        }
    }

    /**
     * Country and currency code pairs. Lookup by country compares getCountry, lookup by currency
     * code compares toString (the code); both ignore case and fall back to a new Currency using
     * the input for both fields.
     */
    public static class Currency {
        public static final Currency CN_CNY = new Currency("CN", "CNY");
        public static final Currency EU_EUR = new Currency("EU", "EUR");
        public static final Currency HK_HKD = new Currency("HK", "HKD");
        public static final Currency ID_IDR = new Currency("ID", "IDR");
        public static final Currency IN_INR = new Currency("IN", "INR");
        public static final Currency JP_JPY = new Currency("JP", "JPY");
        public static final Currency KR_KRW = new Currency("KR", "KRW");
        public static final Currency MY_MYR = new Currency("MY", "MYR");
        public static final Currency RU_RUB = new Currency("RU", "RUB");
        public static final Currency TH_THB = new Currency("TH", "THB");
        public static final Currency TW_TWD = new Currency("TW", "TWD");
        public static final Currency UK_GBP = new Currency("UK", "GBP");
        public static final Currency US_USD = new Currency("US", "USD");
        public static final Currency VN_VND = new Currency("VN", "VND");
        public String code;
        public String country;

        public Currency(String country, String code) {
            this.country = country;
            this.code = code;
        }

        /**
         * Example: "jp" returns JP_JPY, while "xx" returns a new Currency("xx", "xx"). A null
         * argument throws NullPointerException at the first equalsIgnoreCase.
         */
        public static Currency getCurrencyByCountryCode(String countryCode) {
            if (countryCode.equalsIgnoreCase(KR_KRW.getCountry())) {
                return KR_KRW;
            }
            if (countryCode.equalsIgnoreCase(US_USD.getCountry())) {
                return US_USD;
            }
            if (countryCode.equalsIgnoreCase(JP_JPY.getCountry())) {
                return JP_JPY;
            }
            if (countryCode.equalsIgnoreCase(EU_EUR.getCountry())) {
                return EU_EUR;
            }
            if (countryCode.equalsIgnoreCase(UK_GBP.getCountry())) {
                return UK_GBP;
            }
            if (countryCode.equalsIgnoreCase(CN_CNY.getCountry())) {
                return CN_CNY;
            }
            if (countryCode.equalsIgnoreCase(TW_TWD.getCountry())) {
                return TW_TWD;
            }
            if (countryCode.equalsIgnoreCase(HK_HKD.getCountry())) {
                return HK_HKD;
            }
            if (countryCode.equalsIgnoreCase(ID_IDR.getCountry())) {
                return ID_IDR;
            }
            if (countryCode.equalsIgnoreCase(IN_INR.getCountry())) {
                return IN_INR;
            }
            if (countryCode.equalsIgnoreCase(RU_RUB.getCountry())) {
                return RU_RUB;
            }
            if (countryCode.equalsIgnoreCase(TH_THB.getCountry())) {
                return TH_THB;
            }
            if (countryCode.equalsIgnoreCase(VN_VND.getCountry())) {
                return VN_VND;
            }
            if (countryCode.equalsIgnoreCase(MY_MYR.getCountry())) {
                return MY_MYR;
            }
            return new Currency(countryCode, countryCode);
        }

        /**
         * Matches against each constant's code, so "usd" returns US_USD; unknown codes produce a
         * new Currency with the code in both fields, and null throws.
         */
        public static Currency getCurrencyByCurrencyCode(String currencyCode) {
            if (currencyCode.equalsIgnoreCase(KR_KRW.toString())) {
                return KR_KRW;
            }
            if (currencyCode.equalsIgnoreCase(US_USD.toString())) {
                return US_USD;
            }
            if (currencyCode.equalsIgnoreCase(JP_JPY.toString())) {
                return JP_JPY;
            }
            if (currencyCode.equalsIgnoreCase(EU_EUR.toString())) {
                return EU_EUR;
            }
            if (currencyCode.equalsIgnoreCase(UK_GBP.toString())) {
                return UK_GBP;
            }
            if (currencyCode.equalsIgnoreCase(CN_CNY.toString())) {
                return CN_CNY;
            }
            if (currencyCode.equalsIgnoreCase(TW_TWD.toString())) {
                return TW_TWD;
            }
            if (currencyCode.equalsIgnoreCase(HK_HKD.toString())) {
                return HK_HKD;
            }
            if (currencyCode.equalsIgnoreCase(ID_IDR.toString())) {
                return ID_IDR;
            }
            if (currencyCode.equalsIgnoreCase(IN_INR.toString())) {
                return IN_INR;
            }
            if (currencyCode.equalsIgnoreCase(RU_RUB.toString())) {
                return RU_RUB;
            }
            if (currencyCode.equalsIgnoreCase(TH_THB.toString())) {
                return TH_THB;
            }
            if (currencyCode.equalsIgnoreCase(VN_VND.toString())) {
                return VN_VND;
            }
            if (currencyCode.equalsIgnoreCase(MY_MYR.toString())) {
                return MY_MYR;
            }
            return new Currency(currencyCode, currencyCode);
        }

        public String getCountry() {
            return this.country;
        }

        public String toString() {
            return this.code;
        }
    }

    /**
     * Named sharing channels; unlike the payment and invite types, an unknown code yields a new
     * instance holding that code rather than ETC.
     */
    public static class CommerceSharingChannel {
        public static final CommerceSharingChannel ETC = new CommerceSharingChannel("ETC");
        public static final CommerceSharingChannel Email = new CommerceSharingChannel("Email");
        public static final CommerceSharingChannel Facebook = new CommerceSharingChannel("Facebook");
        public static final CommerceSharingChannel KakaoStory = new CommerceSharingChannel("KakaoStory");
        public static final CommerceSharingChannel KakaoTalk = new CommerceSharingChannel("KakaoTalk");
        public static final CommerceSharingChannel Line = new CommerceSharingChannel("Line");
        public static final CommerceSharingChannel QQ = new CommerceSharingChannel("QQ");
        public static final CommerceSharingChannel SMS = new CommerceSharingChannel("SMS");
        public static final CommerceSharingChannel WeChat = new CommerceSharingChannel("WeChat");
        public static final CommerceSharingChannel copyUrl = new CommerceSharingChannel("copyUrl");
        public static final CommerceSharingChannel whatsApp = new CommerceSharingChannel("whatsApp");
        public String channel;

        public CommerceSharingChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Case-insensitive match on the channel string; null throws NullPointerException at the
         * first comparison.
         */
        public static CommerceSharingChannel getChannelByChannelCode(String channelCode) {
            if (channelCode.equalsIgnoreCase(Facebook.getChannel())) {
                return Facebook;
            }
            if (channelCode.equalsIgnoreCase(KakaoTalk.getChannel())) {
                return KakaoTalk;
            }
            if (channelCode.equalsIgnoreCase(KakaoStory.getChannel())) {
                return KakaoStory;
            }
            if (channelCode.equalsIgnoreCase(Line.getChannel())) {
                return Line;
            }
            if (channelCode.equalsIgnoreCase(whatsApp.getChannel())) {
                return whatsApp;
            }
            if (channelCode.equalsIgnoreCase(QQ.getChannel())) {
                return QQ;
            }
            if (channelCode.equalsIgnoreCase(WeChat.getChannel())) {
                return WeChat;
            }
            if (channelCode.equalsIgnoreCase(SMS.getChannel())) {
                return SMS;
            }
            if (channelCode.equalsIgnoreCase(Email.getChannel())) {
                return Email;
            }
            if (channelCode.equalsIgnoreCase(copyUrl.getChannel())) {
                return copyUrl;
            }
            if (channelCode.equalsIgnoreCase(ETC.getChannel())) {
                return ETC;
            }
            return new CommerceSharingChannel(channelCode);
        }

        public String getChannel() {
            return this.channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String toString() {
            return this.channel;
        }
    }

    /**
     * Payment methods with both an int and a string lookup; both fall back to ETC.
     */
    public static class CommercePaymentMethod {
        public static final int BankTransferIdx = 2;
        public static final CommercePaymentMethod BankTransfer = new CommercePaymentMethod("BankTransfer");
        public static final int CreditCardIdx = 1;
        public static final CommercePaymentMethod CreditCard = new CommercePaymentMethod("CreditCard");
        public static final int ETCIdx = 4;
        public static final CommercePaymentMethod ETC = new CommercePaymentMethod("ETC");
        public static final int MobilePaymentIdx = 3;
        public static final CommercePaymentMethod MobilePayment = new CommercePaymentMethod("MobilePayment");
        public String method;

        public CommercePaymentMethod(String method) {
            this.method = method;
        }

        /**
         * 1, 2 and 3 map to CreditCard, BankTransfer and MobilePayment; ETCIdx 4 and any other
         * number return ETC.
         */
        public static CommercePaymentMethod getMethodByMethodCode(int methodCode) {
            if (methodCode == CreditCardIdx) {
                return CreditCard;
            }
            if (methodCode == BankTransferIdx) {
                return BankTransfer;
            }
            if (methodCode == MobilePaymentIdx) {
                return MobilePayment;
            }
            return ETC;
        }

        /**
         * Case-insensitive name match; "ETC" and any unknown name return ETC, and null throws.
         */
        public static CommercePaymentMethod getMethodByMethodCode(String methodCode) {
            if (methodCode.equalsIgnoreCase(CreditCard.getMethod())) {
                return CreditCard;
            }
            if (methodCode.equalsIgnoreCase(BankTransfer.getMethod())) {
                return BankTransfer;
            }
            if (methodCode.equalsIgnoreCase(MobilePayment.getMethod())) {
                return MobilePayment;
            }
            return ETC;
        }

        public String getMethod() {
            return this.method;
        }

        public String toString() {
            return this.method;
        }
    }

    /**
     * Invite channels; every lookup returns one of these shared constants, never a new instance.
     */
    public static class CommonInviteChannel {
        public static final CommonInviteChannel ETC = new CommonInviteChannel("ETC");
        public static final int ETCIdx = 10;
        public static final CommonInviteChannel Facebook = new CommonInviteChannel("Facebook");
        public static final int FacebookIdx = 5;
        public static final CommonInviteChannel Google = new CommonInviteChannel("Google");
        public static final int GoogleIdx = 4;
        public static final CommonInviteChannel Kakao = new CommonInviteChannel("Kakao");
        public static final int KakaoIdx = 1;
        public static final CommonInviteChannel Line = new CommonInviteChannel("Line");
        public static final int LineIdx = 3;
        public static final CommonInviteChannel Naver = new CommonInviteChannel("Naver");
        public static final int NaverIdx = 2;
        public static final CommonInviteChannel QQ = new CommonInviteChannel("QQ");
        public static final int QQIdx = 8;
        public static final CommonInviteChannel Twitter = new CommonInviteChannel("Twitter");
        public static final int TwitterIdx = 6;
        public static final CommonInviteChannel WeChat = new CommonInviteChannel("WeChat");
        public static final int WeChatIdx = 9;
        public static final CommonInviteChannel whatsApp = new CommonInviteChannel("whatsApp");
        public static final int whatsAppIdx = 7;
        public String channel;

        public CommonInviteChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Indexes 1 through 9 map to their constants; ETCIdx 10 and any other number return ETC.
         */
        public static CommonInviteChannel getChannelByChannelCode(int channelCode) {
            if (channelCode == KakaoIdx) {
                return Kakao;
            }
            if (channelCode == NaverIdx) {
                return Naver;
            }
            if (channelCode == LineIdx) {
                return Line;
            }
            if (channelCode == GoogleIdx) {
                return Google;
            }
            if (channelCode == FacebookIdx) {
                return Facebook;
            }
            if (channelCode == TwitterIdx) {
                return Twitter;
            }
            if (channelCode == whatsAppIdx) {
                return whatsApp;
            }
            if (channelCode == QQIdx) {
                return QQ;
            }
            if (channelCode == WeChatIdx) {
                return WeChat;
            }
            return ETC;
        }

        /**
         * Case-insensitive name match over the same nine channels; anything else returns ETC, and
         * null throws.
         */
        public static CommonInviteChannel getChannelByChannelCode(String channelCode) {
            if (channelCode.equalsIgnoreCase(Kakao.getChannel())) {
                return Kakao;
            }
            if (channelCode.equalsIgnoreCase(Naver.getChannel())) {
                return Naver;
            }
            if (channelCode.equalsIgnoreCase(Line.getChannel())) {
                return Line;
            }
            if (channelCode.equalsIgnoreCase(Google.getChannel())) {
                return Google;
            }
            if (channelCode.equalsIgnoreCase(Facebook.getChannel())) {
                return Facebook;
            }
            if (channelCode.equalsIgnoreCase(Twitter.getChannel())) {
                return Twitter;
            }
            if (channelCode.equalsIgnoreCase(whatsApp.getChannel())) {
                return whatsApp;
            }
            if (channelCode.equalsIgnoreCase(QQ.getChannel())) {
                return QQ;
            }
            if (channelCode.equalsIgnoreCase(WeChat.getChannel())) {
                return WeChat;
            }
            return ETC;
        }

        public String getChannel() {
            return this.channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String toString() {
            return this.channel;
        }
    }

    /**
     * Sign-up channels; every lookup returns one of these shared constants.
     */
    public static class CommonSignUpChannel {
        public static final CommonSignUpChannel AppleId = new CommonSignUpChannel("AppleId");
        public static final int AppleIdIdx = 13;
        public static final CommonSignUpChannel ETC = new CommonSignUpChannel("ETC");
        public static final int ETCIdx = 11;
        public static final CommonSignUpChannel Facebook = new CommonSignUpChannel("Facebook");
        public static final int FacebookIdx = 5;
        public static final CommonSignUpChannel Google = new CommonSignUpChannel("Google");
        public static final int GoogleIdx = 4;
        public static final CommonSignUpChannel Kakao = new CommonSignUpChannel("Kakao");
        public static final int KakaoIdx = 1;
        public static final CommonSignUpChannel Line = new CommonSignUpChannel("Line");
        public static final int LineIdx = 3;
        public static final CommonSignUpChannel Naver = new CommonSignUpChannel("Naver");
        public static final int NaverIdx = 2;
        public static final CommonSignUpChannel QQ = new CommonSignUpChannel("QQ");
        public static final int QQIdx = 8;
        public static final CommonSignUpChannel SkTid = new CommonSignUpChannel("SkTid");
        public static final int SkTidIdx = 12;
        public static final CommonSignUpChannel Twitter = new CommonSignUpChannel("Twitter");
        public static final int TwitterIdx = 6;
        public static final CommonSignUpChannel UserId = new CommonSignUpChannel("UserId");
        public static final int UserIdIdx = 10;
        public static final CommonSignUpChannel WeChat = new CommonSignUpChannel("WeChat");
        public static final int WeChatIdx = 9;
        public static final CommonSignUpChannel whatsApp = new CommonSignUpChannel("whatsApp");
        public static final int whatsAppIdx = 7;
        public String channel;

        public CommonSignUpChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Indexes 1 through 10, 12 and 13 map to their constants; ETCIdx 11 and any other number
         * return ETC.
         */
        public static CommonSignUpChannel getChannelByChannelCode(int channelCode) {
            if (channelCode == KakaoIdx) {
                return Kakao;
            }
            if (channelCode == NaverIdx) {
                return Naver;
            }
            if (channelCode == LineIdx) {
                return Line;
            }
            if (channelCode == GoogleIdx) {
                return Google;
            }
            if (channelCode == FacebookIdx) {
                return Facebook;
            }
            if (channelCode == TwitterIdx) {
                return Twitter;
            }
            if (channelCode == whatsAppIdx) {
                return whatsApp;
            }
            if (channelCode == QQIdx) {
                return QQ;
            }
            if (channelCode == WeChatIdx) {
                return WeChat;
            }
            if (channelCode == UserIdIdx) {
                return UserId;
            }
            if (channelCode == SkTidIdx) {
                return SkTid;
            }
            if (channelCode == AppleIdIdx) {
                return AppleId;
            }
            return ETC;
        }

        /**
         * Case-insensitive name match over the same twelve channels; anything else returns ETC,
         * and null throws.
         */
        public static CommonSignUpChannel getChannelByChannelCode(String channelCode) {
            if (channelCode.equalsIgnoreCase(Kakao.getChannel())) {
                return Kakao;
            }
            if (channelCode.equalsIgnoreCase(Naver.getChannel())) {
                return Naver;
            }
            if (channelCode.equalsIgnoreCase(Line.getChannel())) {
                return Line;
            }
            if (channelCode.equalsIgnoreCase(Google.getChannel())) {
                return Google;
            }
            if (channelCode.equalsIgnoreCase(Facebook.getChannel())) {
                return Facebook;
            }
            if (channelCode.equalsIgnoreCase(Twitter.getChannel())) {
                return Twitter;
            }
            if (channelCode.equalsIgnoreCase(whatsApp.getChannel())) {
                return whatsApp;
            }
            if (channelCode.equalsIgnoreCase(QQ.getChannel())) {
                return QQ;
            }
            if (channelCode.equalsIgnoreCase(WeChat.getChannel())) {
                return WeChat;
            }
            if (channelCode.equalsIgnoreCase(UserId.getChannel())) {
                return UserId;
            }
            if (channelCode.equalsIgnoreCase(SkTid.getChannel())) {
                return SkTid;
            }
            if (channelCode.equalsIgnoreCase(AppleId.getChannel())) {
                return AppleId;
            }
            return ETC;
        }

        public String getChannel() {
            return this.channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String toString() {
            return this.channel;
        }
    }

    /**
     * Overrides setAttrs only so chaining returns CiProperties; key rules and the disabled check
     * are those of UserProperties.
     */
    public static class CiProperties extends UserProperties {
        @Override
        public CiProperties setAttrs(String property, Object value) {
            super.setAttrs(property, value);
            return this;
        }
    }

    /**
     * propertiesJson is public and is read directly by saveUserProperties, saveCiProperties and
     * login.
     */
    public static class UserProperties {
        public JSONObject propertiesJson = new JSONObject();

        public UserProperties setAttrs(String property, Object value) {
            addToUserProperties(property, value);
            return this;
        }

        /**
         * While disabled nothing is added, so a builder filled in that state stays empty. A null
         * or empty name, or a null value, logs a warning; a name that normalizes to empty, is too
         * long or fails isValidKey is dropped silently. A repeated key replaces the earlier value.
         */
        private void addToUserProperties(String property, Object value) {
            if (SelveDexRm.isSelvedexDisabled()) return;
            String logMessage;
            if (CommonUtils.isNullOrEmpty(property)) {
                logMessage = "Ignore addToUserProperties function :: property is null or empty string";
            } else if (value == null) {
                logMessage = String.format("Ignore addToUserProperties function :: null value for property %s", property);
            } else {
                try {
                    String normalizedKey = CoreUtils.normalizeKey(property);
                    if (CommonUtils.isNullOrEmpty(normalizedKey)) {
                        return;
                    }
                    // Keys longer than 50 characters are ignored.
                    if (normalizedKey.length() > 50) {
                        return;
                    }
                    if (CoreUtils.isValidKey(normalizedKey)) {
                        this.propertiesJson.put(normalizedKey, value);
                    }
                } catch (JSONException e) {
                    AbxLog.e("addToUserProperties JSONObject Error: " + e.getMessage(), true);
                }
                // This return skips the warning below, which only the two rejected-input branches
                // reach.
                return;
            }
            AbxLog.w(logMessage, true);
        }
    }

    /**
     * Holds attribute builders for the common events; each keeps its attributes as JSON and
     * rebuilds a filtered copy in toJSONObject.
     */
    public static class CommonProperties {
        public static class Invite {
            public JSONObject commonProperties = new JSONObject();

            /**
             * The JSON comes from AttrModel.toJSONObject("Invite"), which already filtered it;
             * null keeps the current attributes.
             */
            public Invite setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.commonProperties = attrModel.toJSONObject("Invite");
                return this;
            }

            /**
             * Works on a clone, so the stored commonProperties stays as set and the method can be
             * called repeatedly; on an exception the object built so far is returned.
             */
            public JSONObject toJSONObject() {
                JSONObject inviteJsonObj = new JSONObject();
                try {
                    if (this.commonProperties != null) {
                        inviteJsonObj = this.commonProperties;
                    }
                    inviteJsonObj = CoreUtils.cloneJsonObject(inviteJsonObj);
                    inviteJsonObj = CoreUtils.filterCustomProperties(inviteJsonObj, "Invite");
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return inviteJsonObj;
            }
        }

        public static class UseCredit {
            public JSONObject commonProperties = new JSONObject();

            public UseCredit setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.commonProperties = attrModel.toJSONObject("UseCredit");
                return this;
            }

            /**
             * Same clone-then-filter steps as Invite, using "UseCredit" as the filter name.
             */
            public JSONObject toJSONObject() {
                JSONObject useCreditJsonObj = new JSONObject();
                try {
                    if (this.commonProperties != null) {
                        useCreditJsonObj = this.commonProperties;
                    }
                    useCreditJsonObj = CoreUtils.cloneJsonObject(useCreditJsonObj);
                    useCreditJsonObj = CoreUtils.filterCustomProperties(useCreditJsonObj, "UseCredit");
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return useCreditJsonObj;
            }
        }

        /**
         * App update attributes plus optional previous and current version strings, which stay
         * null until set.
         */
        public static class AppUpdate {
            public String prevVer = null;
            public String currVer = null;
            public JSONObject commonProperties = new JSONObject();

            public AppUpdate setPrevVersion(String version) {
                this.prevVer = version;
                return this;
            }

            public AppUpdate setCurrVersion(String version) {
                this.currVer = version;
                return this;
            }

            public AppUpdate setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.commonProperties = attrModel.toJSONObject("AppUpdate");
                return this;
            }

            public String getPrevVer() {
                return this.prevVer;
            }

            public String getCurrVer() {
                return this.currVer;
            }

            /**
             * The versions are added under abx:prev_ver and abx:curr_ver after cloning and before
             * filterCustomProperties, so they pass through the filter with the attributes; a null
             * version is left out.
             */
            public JSONObject toJSONObject() {
                JSONObject appUpdateJsonObj = new JSONObject();
                try {
                    if (this.commonProperties != null) {
                        appUpdateJsonObj = this.commonProperties;
                    }
                    appUpdateJsonObj = CoreUtils.cloneJsonObject(appUpdateJsonObj);
                    if (this.prevVer != null) {
                        appUpdateJsonObj.put("abx:prev_ver", this.prevVer);
                    }
                    if (this.currVer != null) {
                        appUpdateJsonObj.put("abx:curr_ver", this.currVer);
                    }
                    appUpdateJsonObj = CoreUtils.filterCustomProperties(appUpdateJsonObj, "AppUpdate");
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return appUpdateJsonObj;
            }
        }

        public static class Purchase {
            public JSONObject commonProperties = new JSONObject();

            public Purchase setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.commonProperties = attrModel.toJSONObject("Purchase");
                return this;
            }

            /**
             * Same clone-then-filter steps as Invite, using "Purchase" as the filter name.
             */
            public JSONObject toJSONObject() {
                JSONObject purchaseJsonObj = new JSONObject();
                try {
                    if (this.commonProperties != null) {
                        purchaseJsonObj = this.commonProperties;
                    }
                    purchaseJsonObj = CoreUtils.cloneJsonObject(purchaseJsonObj);
                    purchaseJsonObj = CoreUtils.filterCustomProperties(purchaseJsonObj, "Purchase");
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return purchaseJsonObj;
            }
        }

        public static class SignUp {
            public JSONObject commonProperties = new JSONObject();

            public SignUp setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.commonProperties = attrModel.toJSONObject("SignUp");
                return this;
            }

            /**
             * Same clone-then-filter steps as Invite, using "SignUp" as the filter name.
             */
            public JSONObject toJSONObject() {
                JSONObject signUpJsonObj = new JSONObject();
                try {
                    if (this.commonProperties != null) {
                        signUpJsonObj = this.commonProperties;
                    }
                    signUpJsonObj = CoreUtils.cloneJsonObject(signUpJsonObj);
                    signUpJsonObj = CoreUtils.filterCustomProperties(signUpJsonObj, "SignUp");
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return signUpJsonObj;
            }
        }
    }

    /**
     * Attribute builders for game events; unlike CommonProperties, their toJSONObject methods
     * clone but do not call filterCustomProperties.
     */
    public static class GameProperties {
        public static class TutorialComplete {
            /**
             * Boxed so that null means not set, which keeps abx:is_skip out of the JSON.
             */
            public Boolean isSkip = null;
            public JSONObject gameProperties = new JSONObject();

            public TutorialComplete setIsSkip(boolean isSkip) {
                this.isSkip = isSkip;
                return this;
            }

            public TutorialComplete setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.gameProperties = attrModel.toJSONObject("TutorialComplete");
                return this;
            }

            /**
             * Example: setIsSkip(true) adds "abx:is_skip": true to a clone of the attributes; when
             * isSkip was never set, only the attributes are returned.
             */
            public JSONObject toJSONObject() {
                JSONObject tutorialCompleteJsonObj = new JSONObject();
                try {
                    if (this.gameProperties != null) {
                        tutorialCompleteJsonObj = this.gameProperties;
                    }
                    tutorialCompleteJsonObj = CoreUtils.cloneJsonObject(tutorialCompleteJsonObj);
                    if (this.isSkip != null) {
                        tutorialCompleteJsonObj.put("abx:is_skip", this.isSkip);
                    }
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return tutorialCompleteJsonObj;
            }
        }

        public static class LevelAchieved {
            /**
             * Boxed so that null means not set; setLevel(5) makes toJSONObject add "abx:level": 5.
             */
            public Integer level = null;
            public JSONObject gameProperties = new JSONObject();

            public LevelAchieved setLevel(int level) {
                this.level = level;
                return this;
            }

            public LevelAchieved setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.gameProperties = attrModel.toJSONObject("LevelAchieved");
                return this;
            }

            public JSONObject toJSONObject() {
                JSONObject levelAchievedJsonObj = new JSONObject();
                try {
                    if (this.gameProperties != null) {
                        levelAchievedJsonObj = this.gameProperties;
                    }
                    levelAchievedJsonObj = CoreUtils.cloneJsonObject(levelAchievedJsonObj);
                    if (this.level != null) {
                        levelAchievedJsonObj.put("abx:level", this.level);
                    }
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return levelAchievedJsonObj;
            }
        }

        public static class CharacterCreated {
            public JSONObject gameProperties = new JSONObject();

            public CharacterCreated setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.gameProperties = attrModel.toJSONObject("CharacterCreated");
                return this;
            }

            /**
             * Returns a clone of the attributes with no extra fields added.
             */
            public JSONObject toJSONObject() {
                JSONObject characterCreatedJsonObj = new JSONObject();
                try {
                    if (this.gameProperties != null) {
                        characterCreatedJsonObj = this.gameProperties;
                    }
                    characterCreatedJsonObj = CoreUtils.cloneJsonObject(characterCreatedJsonObj);
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return characterCreatedJsonObj;
            }
        }

        public static class StageCleared {
            public String stageName = null;
            public JSONObject gameProperties = new JSONObject();

            public StageCleared setStageName(String stageName) {
                this.stageName = stageName;
                return this;
            }

            public StageCleared setAttrModel(AttrModel attrModel) {
                if (attrModel == null) {
                    return this;
                }
                this.gameProperties = attrModel.toJSONObject("StageCleared");
                return this;
            }

            /**
             * A non-null stageName is added under abx:stage; a null one leaves the key out.
             */
            public JSONObject toJSONObject() {
                JSONObject stageClearedJsonObj = new JSONObject();
                try {
                    if (this.gameProperties != null) {
                        stageClearedJsonObj = this.gameProperties;
                    }
                    stageClearedJsonObj = CoreUtils.cloneJsonObject(stageClearedJsonObj);
                    if (this.stageName != null) {
                        stageClearedJsonObj.put("abx:stage", this.stageName);
                    }
                } catch (Exception e) {
                    AbxLog.e(e, false);
                }
                return stageClearedJsonObj;
            }
        }
    }

    public static class AttrModel {
        public JSONObject properties = new JSONObject();

        /**
         * Unlike UserProperties, there is no disabled check and no warning; bad keys are dropped
         * silently. A null value makes org.json's put remove any earlier entry for that key.
         */
        public AttrModel setAttrs(String key, Object value) {
            try {
                String normalizedKey = CoreUtils.normalizeKey(key);
                if (CommonUtils.isNullOrEmpty(normalizedKey)) {
                    return this;
                }
                // Keys longer than 50 characters are ignored.
                if (normalizedKey.length() > 50) {
                    return this;
                }
                if (CoreUtils.isValidKey(normalizedKey)) {
                    this.properties.put(normalizedKey, value);
                }
            } catch (JSONException e) {
                AbxLog.e(e, false);
            }
            return this;
        }

        /**
         * Clones, filters by eventName, then truncates; if any step throws, it returns the
         * unfiltered properties object itself, not a copy.
         */
        public JSONObject toJSONObject(String eventName) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (this.properties != null) {
                    jsonObject = this.properties;
                }
                return CommonUtils.truncate(CoreUtils.filterCustomProperties(CoreUtils.cloneJsonObject(jsonObject), eventName));
            } catch (Exception e) {
                AbxLog.e(e, false);
                return jsonObject;
            }
        }
    }

    /**
     * Immutable view of one remote push: four tracking fields that are required, plus optional
     * display, behavior and deeplink fields.
     */
    public static class AbxRemotePushModel {
        public final String bigTextBody;
        public final String bigTextTitle;
        public final String body;
        public final String campaignId;
        public final int campaignRevisionNo;
        public final String cycleTime;
        public final JSONObject deeplinkJson;
        public final String deeplinkUrl;
        public final boolean genSound;
        public final boolean genVibe;
        public final boolean genWhileRun;
        public final String imageUrl;
        public final String largeIconUrl;
        public final int notificationId;
        public final String stepId;
        public final String summaryText;
        public final String title;

        /**
         * A missing "abx:gf:fcm" or "alert" object throws with one message, and any missing
         * tracking field throws with another. Display strings default to "", flags to false,
         * notificationId to 0, and deeplinkJson is null when absent.
         */
        public AbxRemotePushModel(JSONObject pushData) throws JSONException {
            JSONObject fcmJsonObj;
            JSONObject alertJsonObj;
            try {
                fcmJsonObj = pushData.getJSONObject("abx:gf:fcm");
                alertJsonObj = fcmJsonObj.getJSONObject("alert");
            } catch (JSONException e) {
                throw new JSONException("Selvedex push data don't exist!\n" + e.getMessage());
            }
            try {
                this.campaignId = fcmJsonObj.getString("abx:gf:campaign_id");
                this.campaignRevisionNo = fcmJsonObj.getInt("abx:gf:campaign_revision_no");
                this.stepId = fcmJsonObj.getString("abx:gf:step_id");
                this.cycleTime = fcmJsonObj.getString("abx:gf:cycle_time");
            } catch (JSONException e) {
                throw new JSONException("Selvedex push tracking parameters don't exist!\n" + e.getMessage());
            }
            this.title = alertJsonObj.optString("title", "");
            this.body = alertJsonObj.optString("body", "");
            this.bigTextTitle = alertJsonObj.optString("big_text_title", "");
            this.bigTextBody = alertJsonObj.optString("big_text_body", "");
            this.summaryText = alertJsonObj.optString("summary_text", "");
            this.imageUrl = alertJsonObj.optString("img", "");
            this.largeIconUrl = alertJsonObj.optString("large_icon", "");
            this.genWhileRun = fcmJsonObj.optBoolean("gen_while_run", false);
            this.genVibe = fcmJsonObj.optBoolean("gen_vibe", false);
            this.genSound = fcmJsonObj.optBoolean("gen_sound", false);
            this.deeplinkUrl = fcmJsonObj.optString("deep_link_url", "");
            this.deeplinkJson = fcmJsonObj.optJSONObject("deep_link_json");
            this.notificationId = fcmJsonObj.optInt("notification_id", 0);
        }

        /**
         * Builds a tracking-only model with display fields null; a null or empty campaignId,
         * stepId or cycleTime throws, while campaignRevisionNo is not checked.
         */
        public AbxRemotePushModel(String campaignId, int campaignRevisionNo, String stepId, String cycleTime) throws Exception {
            this.title = null;
            this.body = null;
            this.bigTextTitle = null;
            this.bigTextBody = null;
            this.summaryText = null;
            this.imageUrl = null;
            this.largeIconUrl = null;
            this.genWhileRun = false;
            this.genVibe = false;
            this.genSound = false;
            this.deeplinkUrl = null;
            this.deeplinkJson = null;
            this.notificationId = 0;
            if (CommonUtils.isNullOrEmpty(campaignId) || CommonUtils.isNullOrEmpty(stepId) || CommonUtils.isNullOrEmpty(cycleTime)) {
                throw new Exception("Selvedex push tracking parameters don't exist!");
            }
            this.campaignId = campaignId;
            this.campaignRevisionNo = campaignRevisionNo;
            this.stepId = stepId;
            this.cycleTime = cycleTime;
        }

        /**
         * Multi-line debug dump of every field; null fields print as "null".
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("AbxRemotePushModel{");
            sb.append("\n title='");
            sb.append(this.title);
            sb.append('\'');
            sb.append(",\n body='");
            sb.append(this.body);
            sb.append('\'');
            sb.append(",\n bigTextTitle='");
            sb.append(this.bigTextTitle);
            sb.append('\'');
            sb.append(",\n bigTextBody='");
            sb.append(this.bigTextBody);
            sb.append('\'');
            sb.append(",\n summaryText='");
            sb.append(this.summaryText);
            sb.append('\'');
            sb.append(",\n imageUrl='");
            sb.append(this.imageUrl);
            sb.append('\'');
            sb.append(",\n largeIconUrl='");
            sb.append(this.largeIconUrl);
            sb.append('\'');
            sb.append(",\n genWhileRun=");
            sb.append(this.genWhileRun);
            sb.append(",\n genVibe=");
            sb.append(this.genVibe);
            sb.append(",\n genSound=");
            sb.append(this.genSound);
            sb.append(",\n deeplinkUrl='");
            sb.append(this.deeplinkUrl);
            sb.append('\'');
            sb.append(",\n deeplinkJson=");
            sb.append(this.deeplinkJson);
            sb.append(",\n campaignId='");
            sb.append(this.campaignId);
            sb.append('\'');
            sb.append(",\n campaignRevisionNo=");
            sb.append(this.campaignRevisionNo);
            sb.append(",\n stepId='");
            sb.append(this.stepId);
            sb.append('\'');
            sb.append(",\n cycleTime='");
            sb.append(this.cycleTime);
            sb.append('\'');
            sb.append(",\n notificationId=");
            sb.append(this.notificationId);
            sb.append("\n}");
            return sb.toString();
        }

        /**
         * Holds only the four tracking fields that openPush posts; if a put throws, the fields
         * added so far are returned.
         */
        public JSONObject toOpenPushEventParamJson() {
            JSONObject jo = new JSONObject();
            try {
                jo.put("abx:gf:campaign_id", this.campaignId).put("abx:gf:step_id", this.stepId).put("abx:gf:campaign_revision_no", this.campaignRevisionNo).put("abx:gf:cycle_time", this.cycleTime);
            } catch (JSONException e) {
                AbxLog.e(e.getMessage(), true);
                e.printStackTrace();
            }
            return jo;
        }
    }

    /**
     * Called by PushController with a message when a remote push is touched; registered through
     * setRemotePushMessageListener.
     */
    public interface onTouchRemotePushListener {
        void onTouchRemotePush(String message);
    }

    /**
     * Called by PushController with a message when a local push is touched; registered through
     * setLocalPushMessageListener.
     */
    public interface onTouchLocalPushListener {
        void onTouchLocalPush(String message);
    }

    /**
     * Receives each automatic in-app message fetch result, success or error, from
     * InAppMessageFetchObserver.
     */
    public interface DfnInAppMessageAutoFetchListener {
        void onFetchInAppMessage(Result<Empty> result);
    }

    /**
     * Gets the four values InAppMessageClickObserver reads from the click map.
     */
    public interface InAppMessageClickListener {
        void onReceiveInAppMessageClick(String actionId, String actionType, String actionArg, boolean isClosed);
    }

    public interface DeeplinkListener {
        void onReceiveDeeplink(String deeplink);
    }

    public interface DeferredDeeplinkListener {
        void onReceiveDeferredDeeplink(String deferredDeeplink);
    }

    /**
     * Created only by init through its private constructor; it relays deferred deeplink strings
     * from CoreWrapper to the stored listener.
     */
    public static class DeferredDeeplinkObserver implements IObserver<String> {
        private DeferredDeeplinkObserver() {
        }

        /**
         * A value delivered while no listener is set is not kept here; a null value is dropped
         * after a debug log.
         */
        @Override
        public void update(String deferredDeeplink) {
            if (SelveDexRm.deferredDeeplinkListener == null) {
                AbxLog.w("deferredDeeplinkListener is null", true);
                return;
            }
            if (deferredDeeplink == null) {
                AbxLog.d("deferredDeeplink is null", true);
                return;
            }
            SelveDexRm.deferredDeeplinkListener.onReceiveDeferredDeeplink(deferredDeeplink);
        }
    }

    /**
     * Created only by init; relays deeplink strings to deeplinkListener, with the same null
     * handling as the deferred observer.
     */
    public static class DeeplinkObserver implements IObserver<String> {
        private DeeplinkObserver() {
        }

        @Override
        public void update(String uri) {
            if (SelveDexRm.deeplinkListener == null) {
                AbxLog.w("deeplinkListener is null", true);
                return;
            }
            if (uri == null) {
                AbxLog.d("deeplink is null", true);
                return;
            }
            SelveDexRm.deeplinkListener.onReceiveDeeplink(uri);
        }
    }

    /**
     * Created only by init; unpacks the click map CoreWrapper posts into the four listener
     * arguments.
     */
    public static class InAppMessageClickObserver implements IObserver<HashMap<String, Object>> {
        private final String actionArg;
        private final String actionId;
        private final String actionType;
        private final String isClosed;

        private InAppMessageClickObserver() {
            this.actionId = "actionId";
            this.actionType = "actionType";
            this.actionArg = "actionArg";
            this.isClosed = "isClosed";
        }

        @Override
        public void update(HashMap<String, Object> inAppMessageClickInfo) {
            if (SelveDexRm.inAppMessageClickListener == null) {
                AbxLog.w("inAppMessageClickListener is null", true);
                return;
            }
            if (inAppMessageClickInfo == null) {
                AbxLog.w("InAppMessage click information is null", true);
                return;
            }
            // A missing "isClosed" entry gives null, and unboxing it for the boolean parameter
            // throws NullPointerException, which this method does not catch; an entry of another
            // type throws ClassCastException.
            SelveDexRm.inAppMessageClickListener.onReceiveInAppMessageClick((String) inAppMessageClickInfo.get("actionId"), (String) inAppMessageClickInfo.get("actionType"), (String) inAppMessageClickInfo.get("actionArg"), (Boolean) inAppMessageClickInfo.get("isClosed"));
        }
    }

    /**
     * Created only by init; relays every auto-fetch result, success or error, to the listener
     * unchanged.
     */
    public static class InAppMessageFetchObserver implements IObserver<Result<Empty>> {
        private InAppMessageFetchObserver() {
        }

        @Override
        public void update(Result<Empty> fetchResult) {
            if (SelveDexRm.dfnInAppMessageAutoFetchListener == null) {
                AbxLog.w("dfnInAppMessageAutoFetchListener is null", true);
            } else {
                SelveDexRm.dfnInAppMessageAutoFetchListener.onFetchInAppMessage(fetchResult);
            }
        }
    }

    /**
     * Created only by init; relays the OS-level push enable state to PushController.
     */
    public static class OsPushEnableObserver implements IObserver<Boolean> {
        private OsPushEnableObserver() {
        }

        @Override
        public void update(Boolean enable) {
            // A null Boolean throws at booleanValue and is only logged, so PushController keeps
            // its previous state.
            try {
                PushController.getInstance().setOsPushEnable(enable.booleanValue());
            } catch (Exception e) {
                AbxLog.e(e, false);
            }
        }
    }
}
