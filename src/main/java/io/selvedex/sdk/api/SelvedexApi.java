/*
 * Serves the SDK's work from one object built out of a DefaultComponent. Events queue in
 * DataSender and upload with a freshly built common RequestBody, while config, identity, privacy
 * and control requests go through RequestSender. The action history and the in-app messages live
 * as JSON strings in the DataRegistry, and every registry write in this class goes through record.
 * Event flushing and forget-me are handed to a background runner, and the other server calls
 * report through a Completion. The methods that rewrite the stored action list hold this object's
 * lock, except deleteAllActionHistory.
 */
package io.selvedex.sdk.api;

import android.content.pm.PackageInfo;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.ComponentProvider.ComponentException;
import io.selvedex.sdk.component.DefaultComponent;
import io.selvedex.sdk.configuration.CoreWrapper;
import io.selvedex.sdk.core.DeviceInfo;
import io.selvedex.sdk.data.DataSender;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.data.RequestSender;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryFetchRequest;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.ActionHistoryRequest;
import io.selvedex.sdk.domain.model.ActionRequest;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.DfnInAppMessageFetchMode;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Error;
import io.selvedex.sdk.domain.model.IdentityRequest;
import io.selvedex.sdk.domain.model.InAppMessageRequest;
import io.selvedex.sdk.domain.model.RequestBody;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.SubjectRequest;
import io.selvedex.sdk.domain.model.Success;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;
import io.selvedex.sdk.event.ContextRepository;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.network.Endpoints;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.utils.HttpConnectionUtils.RequestMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's work behind SdkFacade: events and their upload, user properties, the action history
 * and in-app messages (kept in the registry, fetched from and deleted on the server), and the
 * privacy and control requests. Calls that reach the server run on the caller's thread.
 */
public class SelvedexApi {
    /**
     * This version string goes into every common body and into the erasure subject request.
     */
    public static final String API_VERSION = "2";

    public final DataRegistry registry;
    public final ContextRepository contextRepository;
    public final DeviceInfo deviceInfo;
    public final UserRepository users;
    public final RequestSender sender;
    public final DataSender dataSender;
    /**
     * Lets only one forget-me send run at a time. It resets when the attempt ends, so a later call
     * can retry.
     */
    private final AtomicBoolean forgetMeSending = new AtomicBoolean(false);

    public SelvedexApi(DefaultComponent component) throws ComponentException {
        registry = component.getSettings();
        contextRepository = component.getContextRepository();
        deviceInfo = component.getDeviceInfo();
        users = component.getUserRepository();
        sender = component.requestProvider.get();
        dataSender = component.getDataSender();
    }

    /**
     * Each write is tagged with this class's name and the same fixed arguments.
     */
    private void record(DataKey key, Object value) {
        registry.put(new EventRecord(key, value, 0, SelvedexApi.class.getName(), true));
    }

    private String appKey() {
        return registry.getString(DataKey.STRING_APPKEY, null);
    }

    /**
     * The stored value is type-tagged, so the prefix is stripped: "string:u1" gives "u1". A
     * missing property gives null.
     */
    public String userId() {
        Object userId = users.getUserProperties().params.get("user_id");
        return userId == null ? null : userId.toString().replace("string:", "");
    }

    /**
     * The body is rebuilt on every call, so the timestamp and app key are current for each
     * request.
     */
    public RequestBody common() {
        PackageInfo app = contextRepository.getPackageInfo();
        return new RequestBody(CommonUtils.getCurrentUTCInDBFormat(), deviceInfo.getIdentity(), contextRepository.getDeviceInfo(),
                contextRepository.context.getPackageName(), appKey(), API_VERSION, CoreWrapper.getSDKVersion(),
                contextRepository.getInstaller(), app.versionName, String.valueOf(app.getLongVersionCode()));
    }

    // Events

    public boolean setUserProperty(UserPropertyBuilder builder) {
        return users.update(builder);
    }

    public void sendEvent(EventModel event) {
        dataSender.add(event);
        // DataSender's own rule decides when to upload, and then the whole queue is flushed in the
        // background.
        if (dataSender.shouldUpload()) {
            flushEvents();
        }
    }

    public void sendBatch(String eventName, List<JSONObject> batch) {
        for (JSONObject attrs : batch) {
            sendEvent(new EventModel("abx", eventName, CommonUtils.getMapFromJSONObject(attrs), 0L, 0L));
        }
    }

    public void flushEvents() {
        // With an empty queue no background task is scheduled, which makes activate, pause and
        // release no-ops then.
        if (dataSender.events.queue.size() > 0) {
            CoreWrapper.runInBackGroundWithoutOrder(() -> dataSender.upload(common()));
        }
    }

    public void sync(Completion<Result<Empty>> cb) {
        // Unlike flushEvents, this uploads on the caller's thread, and a false from upload becomes
        // an Error.
        cb.handle(dataSender.upload(common()) ? Success.empty() : Error.of("Events are kept for the next upload"));
    }

    public void activate() {
        flushEvents();
    }

    public void pause() {
        flushEvents();
    }

    public void release() {
        flushEvents();
    }

    // Requests of the start tasks

    public void fetchConfig() {
        try {
            // On failure the previously recorded flags stay as they were. optLong gives 0 for a
            // missing key, so an absent flag is recorded as 0.
            JSONObject config = sender.send(RequestMethod.GET, String.format(Endpoints.CONFIG_URL, appKey()), null);
            record(DataKey.LONG_S3_CONFIG_SELVEDEX_ALL_STOP, config.optLong("selvedex_all_stop"));
            record(DataKey.LONG_S3_CONFIG_SELVEDEX_PAUSE, config.optLong("selvedex_pause"));
        } catch (Exception e) {
            AbxLog.w("Remote config not fetched: " + e.getMessage(), true);
        }
    }

    public void sendIdentity() {
        try {
            sender.send(RequestMethod.POST, new IdentityRequest(deviceInfo.getIdentity(), contextRepository.getDeviceInfo(), CommonUtils.getCurrentUTCInDBFormat()));
        } catch (Exception e) {
            AbxLog.w("Identity not sent: " + e.getMessage(), true);
        }
    }

    // Privacy and control

    /**
     * GDPR forget-me: drops the waiting events and the user's data and disables the SDK for good;
     * the erasure request is sent until the server has it.
     */
    public void reset() {
        // The flag is recorded first, so it stands even if the erasure request later fails. The
        // server sync flag is recorded only after a successful send.
        record(DataKey.LONG_GDPR_FORGETME, 1L);
        clearLocalData();
        sendForgetMe();
    }

    public void sendForgetMe() {
        // A call made while a send is running returns at once instead of queuing a second request.
        if (!forgetMeSending.compareAndSet(false, true)) {
            return;
        }
        CoreWrapper.runInBackGroundWithoutOrder(() -> {
            try {
                JSONArray identities = new JSONArray().put(new JSONObject()
                        .put("identity_type", "adid").put("identity_value", deviceInfo.getIdentity().adid));
                sender.send(RequestMethod.POST, new SubjectRequest(UUID.randomUUID().toString(), "erasure",
                        CommonUtils.getCurrentUTCInDBFormat(), identities, API_VERSION, null, null));
                record(DataKey.LONG_GDPR_FORGETME_SERVER_SYNC, 1L);
            } catch (Exception e) {
                AbxLog.w("Forget-me request not sent: " + e.getMessage(), true);
            } finally {
                // Cleared in finally, so a failed attempt does not block the next try.
                forgetMeSending.set(false);
            }
        });
    }

    private void clearLocalData() {
        // Holds the queue's own lock while clearing and saving, so code that synchronizes on the
        // same queue sees either the old queue or the empty one.
        synchronized (dataSender.events.queue) {
            dataSender.events.queue.batches.clear();
            dataSender.events.queue.save();
        }
        users.clear();
        // A null value is also what saveActions records for an empty list.
        record(DataKey.STRING_ACTION_HISTORY, null);
    }

    public Result<Empty> deleteUserData(String appKey) {
        // Local data is cleared and the SDK marked stopped only after the server accepts the
        // delete; a failed request changes nothing here.
        Result<Empty> result = sendAction(ActionRequest.RequestType.DELETE, appKey);
        if (result.isSucceeded()) {
            clearLocalData();
            record(DataKey.BOOLEAN_IS_SDK_STOPPED, true);
            record(DataKey.BOOLEAN_IS_SDK_STOPPED_SERVER_SYNC, true);
        }
        return result;
    }

    public Result<Empty> restartSdk(String appKey) {
        Result<Empty> result = sendAction(ActionRequest.RequestType.RESTART, appKey);
        if (result.isSucceeded()) {
            record(DataKey.BOOLEAN_IS_SDK_STOPPED, false);
            record(DataKey.BOOLEAN_IS_SDK_STOPPED_SERVER_SYNC, true);
        }
        return result;
    }

    private Result<Empty> sendAction(ActionRequest.RequestType type, String appKey) {
        try {
            // Any exception from building or sending the request becomes an Error result instead
            // of propagating.
            sender.send(RequestMethod.POST, new ActionRequest(deviceInfo.getIdentity(), userId(), type,
                    new JSONObject().put("appkey", appKey), type.value));
            return Success.empty();
        } catch (Exception e) {
            return Error.of(e);
        }
    }

    public void setRegistrationId(String registrationId) {
        record(DataKey.STRING_REGISTRATION_ID, registrationId);
    }

    // Action history: the server's actions (synced) and the pushes received here

    private JSONArray localActions() {
        try {
            // A missing entry falls back to "[]" and an unparsable one to an empty array, so
            // callers get an array either way.
            return new JSONArray(registry.getString(DataKey.STRING_ACTION_HISTORY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void saveActions(JSONArray actions) {
        // An empty list is stored as null rather than as "[]".
        record(DataKey.STRING_ACTION_HISTORY, actions.length() == 0 ? null : actions.toString());
    }

    /**
     * Newest first; no types (null or empty) means all.
     */
    private static List<ActionHistory> toHistory(JSONArray actions, List<String> actionTypes) {
        List<ActionHistory> history = new ArrayList<>();
        for (int i = 0; i < actions.length(); i++) {
            JSONObject action = actions.optJSONObject(i);
            // Entries that are not objects are skipped, and each entry's own synced flag is passed
            // to its ActionHistory.
            if (action != null && (CommonUtils.isNullOrEmpty(actionTypes) || actionTypes.contains(action.optString("type")))) {
                history.add(ActionHistory.fromJSONObject(action, action.optBoolean("synced")));
            }
        }
        // Sorts by timeStamp in descending order: stamps 100, 300 and 200 come out as 300, 200,
        // 100.
        history.sort((a, b) -> Long.compare(b.timeStamp, a.timeStamp));
        return history;
    }

    /**
     * A push is stored as an unsynced entry, so later server fetches keep it. Its id is the
     * payload's campaign id, or a random UUID when that key is absent. Invalid JSON is logged and
     * nothing is stored.
     */
    public synchronized void insertPushData(String pushData) {
        JSONObject push;
        try {
            push = new JSONObject(pushData);
            JSONArray actions = localActions().put(new JSONObject()
                    .put("id", push.optString("abx:gf:campaign_id", UUID.randomUUID().toString()))
                    .put("type", "push").put("contents", pushData)
                    .put("timestamp", System.currentTimeMillis()).put("action_group", "push")
                    .put("is_read", false).put("synced", false));
            saveActions(actions);
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
    }

    public void fetchActionHistoryFromServer(String id, ActionHistoryIdType idType, List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb) {
        try {
            // The user id is sent only in USER_ID mode, and null types go as an empty list.
            JSONObject answer = sender.send(RequestMethod.POST, new ActionHistoryFetchRequest(common(),
                    actionTypes == null ? new ArrayList<>() : actionTypes, 0, 100, 0L, 0L, false,
                    idType == ActionHistoryIdType.USER_ID ? id : null));
            JSONArray fetched = answer.optJSONArray("data");
            fetched = fetched == null ? new JSONArray() : fetched;
            // The merge holds the lock so a push inserted meanwhile is not lost. Unsynced local
            // entries are kept, and all previously synced ones are replaced by the fetched list,
            // each marked synced.
            synchronized (this) {
                JSONArray actions = new JSONArray();
                JSONArray local = localActions();
                for (int i = 0; i < local.length(); i++) {
                    if (!local.getJSONObject(i).optBoolean("synced")) {
                        actions.put(local.get(i));
                    }
                }
                for (int i = 0; i < fetched.length(); i++) {
                    actions.put(fetched.getJSONObject(i).put("synced", true));
                }
                saveActions(actions);
            }
            // The callback gets only the fetched actions, newest first, not the merged local list.
            cb.handle(Success.of(toHistory(fetched, null)));
        } catch (Exception e) {
            cb.handle(Error.of(e));
        }
    }

    public void getActionHistory(int size, int page, List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb) {
        List<ActionHistory> history = toHistory(localActions(), actionTypes);
        // Pages are zero-based, a negative page counts as 0, and a page past the end gives an
        // empty list. With 25 entries, size 10 and page 2: from = 20 and the end is min(25, 30) =
        // 25, so 5 items.
        int from = Math.min(history.size(), Math.max(0, page) * size);
        // The sublist is copied, so the result does not hold a view of the sorted list.
        cb.handle(Success.of(new ArrayList<>(history.subList(from, Math.min(history.size(), from + size)))));
    }

    public void getActionHistoryList(List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb) {
        cb.handle(Success.of(toHistory(localActions(), actionTypes)));
    }

    /**
     * Deletes every action of this ADID or user id, on the server and here.
     */
    public void deleteAllActionHistory(String id, ActionHistoryIdType idType, Completion<Result<Empty>> cb) {
        try {
            // Local entries, pushes included, are dropped only after the server delete succeeds.
            sender.send(RequestMethod.DELETE, new ActionHistoryRequest(idType, id, appKey(), null, 0L, common()));
            saveActions(new JSONArray());
            cb.handle(Success.empty());
        } catch (Exception e) {
            cb.handle(Error.of(e));
        }
    }

    /**
     * Deletes the action at this timestamp, on the server and here. idType is "adid" or "user_id".
     */
    public synchronized void deleteActionHistory(String idType, String id, long timestamp, Completion<Result<Empty>> cb) {
        try {
            JSONArray actions = localActions();
            JSONArray kept = new JSONArray();
            String actionType = null;
            for (int i = 0; i < actions.length(); i++) {
                JSONObject action = actions.getJSONObject(i);
                // Every entry with this timestamp is removed and the last match's type is sent;
                // when none matches, the server is not called.
                if (action.optLong("timestamp") == timestamp) {
                    actionType = action.optString("type");
                } else {
                    kept.put(action);
                }
            }
            if (actionType == null) {
                cb.handle(Error.of("No action at " + timestamp));
                return;
            }
            // idType is upper-cased to match the enum, so "user_id" becomes USER_ID; an unknown
            // value throws and ends in Error.
            sender.send(RequestMethod.DELETE, new ActionHistoryRequest(ActionHistoryIdType.valueOf(idType.toUpperCase()),
                    id, appKey(), actionType, timestamp, common()));
            // Saved only after the server call, so a failed delete leaves the local list
            // unchanged.
            saveActions(kept);
            cb.handle(Success.empty());
        } catch (Exception e) {
            cb.handle(Error.of(e));
        }
    }

    /**
     * Drops the actions fetched from the server; the pushes received here stay.
     */
    public synchronized void clearSyncedActionHistory(Completion<Result<Empty>> cb) {
        JSONArray actions = localActions();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < actions.length(); i++) {
            JSONObject action = actions.optJSONObject(i);
            // Non-object entries are dropped along with the synced ones.
            if (action != null && !action.optBoolean("synced")) {
                kept.put(action);
            }
        }
        saveActions(kept);
        cb.handle(Success.empty());
    }

    // In-app messages

    /**
     * Fetches the in-app messages; in user id fetch mode the token set for it is the user id.
     */
    public void fetchInAppMessages(Completion<Result<Empty>> cb) {
        try {
            // The fetch mode defaults to ADID when none is stored, and only USER_ID mode sends the
            // stored token.
            boolean userMode = registry.getLong(DataKey.LONG_IN_APP_MESSAGE_FETCH_MODE, DfnInAppMessageFetchMode.ADID.value) == DfnInAppMessageFetchMode.USER_ID.value;
            JSONObject answer = sender.send(RequestMethod.POST, new InAppMessageRequest(common(),
                    registry.getString(DataKey.STRING_IN_APP_MESSAGE_CHECKSUM, ""),
                    userMode ? registry.getString(DataKey.STRING_IN_APP_MESSAGE_TOKEN, null) : null, null, null));
            JSONArray messages = answer.optJSONArray("data");
            // A reply without data keeps the stored messages and checksum and still reports
            // success.
            if (messages != null) {
                record(DataKey.STRING_IN_APP_MESSAGES, messages.toString());
                // With a null default, a reply without a checksum records null.
                record(DataKey.STRING_IN_APP_MESSAGE_CHECKSUM, answer.optString("checksum", null));
            }
            cb.handle(Success.empty());
        } catch (Exception e) {
            cb.handle(Error.of(e));
        }
    }

    private JSONArray storedMessages() {
        try {
            return new JSONArray(registry.getString(DataKey.STRING_IN_APP_MESSAGES, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void getInAppMessages(Completion<Result<List<DfnInAppMessage>>> cb) {
        JSONArray messages = storedMessages();
        List<DfnInAppMessage> list = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            // A non-object entry reaches fromJSONObject as null.
            list.add(DfnInAppMessage.fromJSONObject(messages.optJSONObject(i)));
        }
        cb.handle(Success.of(list));
    }

    /**
     * Marks the in-app message of this campaign opened.
     */
    public synchronized void openInAppMessage(String campaignId, Completion<Result<Empty>> cb) {
        // Only the first message with this campaign id is marked, and then the whole stored list
        // is written back.
        JSONArray messages = storedMessages();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null && message.optString("campaign_id").equals(campaignId)) {
                try {
                    message.put("is_opened", true);
                } catch (JSONException e) {
                    cb.handle(Error.of(e));
                    return;
                }
                record(DataKey.STRING_IN_APP_MESSAGES, messages.toString());
                cb.handle(Success.empty());
                return;
            }
        }
        cb.handle(Error.of("No in-app message " + campaignId));
    }
}
