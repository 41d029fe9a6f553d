package io.selvedex.sdk.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;
import io.selvedex.sdk.event.EventModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The operations of the running SDK. CoreWrapper forwards its calls to the current state, which is
 * null until initialize and an SdkFacade after it.
 */
public interface SdkState {
    void onActivityStart(Activity activity);

    /** Tracks the deep link of an activity (deeplinkEvent). */
    void trackDeeplink(Activity activity);

    /** Tracks the deep link of an intent (deeplinkEventWithIntent). */
    void trackDeeplink(Intent intent);

    Result<String> rejectInitialize(Context context, String appKey, String secretKey);

    Boolean setUserProperty(UserPropertyBuilder builder);

    void updateUserProperty(UserPropertyBuilder builder);

    void getActionHistory(int size, int page, List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb);

    void getInAppMessages(Completion<Result<List<DfnInAppMessage>>> cb);

    /** Deletes all action history of an ADID or user id. */
    void deleteAllActionHistory(String id, ActionHistoryIdType idType, Completion<Result<Empty>> cb);

    /** Fetches the action history of an ADID or user id from the server. */
    void fetchActionHistoryFromServer(String id, ActionHistoryIdType idType, List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb);

    void getActionHistoryList(List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb);

    /** Clears the action history fetched from the server from local storage. */
    void clearSyncedActionHistory(Completion<Result<Empty>> cb);

    /** Stores the push registration id. */
    void setRegistrationId(String registrationId);

    Result<Empty> deleteUserData(String appKey);

    /** Opens (marks read) an in-app message. */
    void openInAppMessage(String campaignId, Completion<Result<Empty>> completion);

    Result<Empty> restartSdk(String appKey);

    void storeEvent(EventRecord record);

    void sendEvent(EventModel event);

    void flushEvents();

    /** Uploads every waiting event and reports the outcome. */
    void sync(Completion<Result<Empty>> cb);

    /** Fetches the in-app messages from the server. */
    void fetchInAppMessages(Completion<Result<Empty>> cb);

    /** Sends one event per attribute object, all under one name. */
    void sendBatch(String eventName, List<JSONObject> batch);

    void connectObservers();

    void pause();

    /** GDPR forget-me. */
    void reset();

    void release();

    /** Deletes one action of the server's action history. */
    void deleteActionHistory(String idType, String id, long timestamp, Completion<Result<Empty>> cb);

    class Holder {
        public static final Holder INSTANCE = new Holder();
        public final AtomicBoolean debugMode = new AtomicBoolean(false);
        public volatile SdkState state;
    }
}
