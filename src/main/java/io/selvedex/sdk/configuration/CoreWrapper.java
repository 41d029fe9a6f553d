/*
 * Gives the app and the push classes one static surface over the SDK's live objects: the SdkState
 * in its holder handles events, sessions and history, the SelvedexApi handles pushes and users,
 * and the api's DataRegistry answers flag reads. Static fields hold the application context, the
 * component and api built by initialize, two lazily made executors and three observer lists.
 * stopController drops the component, api, executors and observers but keeps the context and the
 * foreground flag. Most calls read the state once into a local and do nothing when it is null.
 * Setting writes go through store, which hands an EventRecord to the state.
 */
package io.selvedex.sdk.configuration;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import io.selvedex.sdk.api.SelvedexApi;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.ComponentProvider.ComponentException;
import io.selvedex.sdk.component.DefaultComponent;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryError;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.DfnInAppMessageFetchMode;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.helper.DeepLinkUtils;
import io.selvedex.sdk.internal.DeeplinkTracker;
import io.selvedex.sdk.internal.Maybe;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.network.Endpoints;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.session.BackgroundSessionManager;
import io.selvedex.sdk.state.SdkFacade;
import io.selvedex.sdk.state.SdkState;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Static entry of the SDK core for SelveDexRm and the push classes. Until initialize the SDK
 * state is null and calls do nothing (completions get NOT_INITIALIZED_ERROR); after it they go to
 * the SdkFacade. Events and session changes run in call order on one background thread, server
 * calls on a pool.
 */
public class CoreWrapper {
    public static final String SDK_VERSION = "2.0.0";
    /**
     * runInOrder decides whether it is on the ordered thread by comparing names with this, so no
     * other thread may carry this name or its tasks would run inline instead of queued.
     */
    private static final String ORDERED_THREAD = "abx-in-order";

    /**
     * Application context, set by startController or initialize and kept after stopController;
     * postOsPushEnable returns early while it is null.
     */
    private static volatile Context context;
    /**
     * component and api are set by initialize and nulled by stopController; callers copy them into
     * a local once, so a concurrent stop cannot null them between the check and the use.
     */
    private static volatile DefaultComponent component;
    private static volatile SelvedexApi api;
    private static volatile boolean foreground;
    /**
     * Both executors are touched only inside synchronized methods (ordered, pool, stopController),
     * which is what guards these non-volatile fields.
     */
    private static ExecutorService orderedExecutor;
    private static ExecutorService poolExecutor;
    /**
     * Copy-on-write lists let an observer be added while a post is iterating on another thread;
     * adding the same observer twice makes it receive every update twice.
     */
    private static final List<IObserver<HashMap<String, Object>>> inAppMessageClickObservers = new CopyOnWriteArrayList<>();
    private static final List<IObserver<Result<Empty>>> inAppMessageAutoFetchObservers = new CopyOnWriteArrayList<>();
    private static final List<IObserver<Boolean>> osPushEnableObservers = new CopyOnWriteArrayList<>();

    /**
     * Read again on each call, and stopController can null it at any moment, so callers take one
     * snapshot into a local and use only that.
     */
    private static SdkState state() {
        return SdkState.Holder.INSTANCE.state;
    }

    /**
     * Null before initialize and after stopController, so every caller checks for null first.
     */
    private static DataRegistry registry() {
        return api == null ? null : api.registry;
    }

    /**
     * When the SDK is not initialized, the completion is called at once on the caller's thread
     * with the not-initialized error, and false tells the caller to skip the work.
     */
    private static <T> boolean ready(Completion<Result<T>> completion) {
        if (state() != null) {
            return true;
        }
        completion.handle(ActionHistoryError.NOT_INITIALIZED_ERROR.getError());
        return false;
    }

    /**
     * Before initialize the value is dropped silently and nothing is remembered for later.
     */
    private static void store(DataKey key, Object value) {
        SdkState state = state();
        if (state != null) {
            state.storeEvent(new EventRecord(key, value, 0, CoreWrapper.class.getName(), true));
        }
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Points the SDK at the server named by the application meta-data "SelveDexServerUrl", else at
     * Endpoints.DEFAULT_BASE_URL.
     */
    public static void setServerMode(Context context) {
        // A missing meta-data bundle or a missing key leaves url null, and so does an unknown
        // package, which is only logged; every one of these cases ends on DEFAULT_BASE_URL.
        String url = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            url = metaData == null ? null : metaData.getString("SelveDexServerUrl");
        } catch (PackageManager.NameNotFoundException e) {
            AbxLog.e(e, true);
        }
        Endpoints.setBaseUrl(url != null ? url : Endpoints.DEFAULT_BASE_URL);
    }

    public static void startController(Context context) {
        // Keeps the application context rather than the given one, so an Activity passed here is
        // not held after it finishes.
        CoreWrapper.context = context.getApplicationContext();
    }

    /**
     * Stops the SDK: the state is released (waiting events are uploaded) and dropped with the
     * observers init attached and the session timer, and the background threads end after their
     * queued work.
     * initialize starts it again.
     */
    public static synchronized void stopController() {
        SdkState state = state();
        // The holder is cleared before release runs, so calls arriving during the release already
        // see an uninitialized SDK.
        SdkState.Holder.INSTANCE.state = null;
        if (state != null) {
            state.release();
            Maybe.of(component::getBackgroundSessionManager).ifPresent(manager -> CommonUtils.cancelTimer(manager.timerRef));
        }
        // Observers are not kept across a stop, so the app has to register them again after the
        // next initialize.
        api = null;
        component = null;
        DeeplinkTracker.Holder.INSTANCE.observers.clear();
        DeeplinkTracker.Holder.INSTANCE.deferredObservers.clear();
        inAppMessageClickObservers.clear();
        inAppMessageAutoFetchObservers.clear();
        osPushEnableObservers.clear();
        if (orderedExecutor != null) {
            // shutdown lets tasks already queued finish, and those tasks still use the state they
            // captured; nulling the field makes the next ordered or pool call build a fresh
            // executor.
            orderedExecutor.shutdown();
            orderedExecutor = null;
        }
        if (poolExecutor != null) {
            poolExecutor.shutdown();
            poolExecutor = null;
        }
    }

    public static synchronized void initialize(Context context, String appKey, String secretKey) throws ComponentException {
        SdkState current = state();
        // A second initialize does not rebuild anything; the live state receives the new arguments
        // through rejectInitialize.
        if (current != null) {
            current.rejectInitialize(context, appKey, secretKey);
            return;
        }
        CoreWrapper.context = context.getApplicationContext();
        DefaultComponent newComponent = new DefaultComponent();
        newComponent.context = CoreWrapper.context;
        newComponent.settings = SdkConfig.Holder.INSTANCE;
        newComponent.initProviders();
        DataRegistry registry = newComponent.getSettings();
        // Both keys are committed to the registry before the component is published, so anything
        // reached through the component finds them.
        registry.add(new EventRecord(DataKey.STRING_APPKEY, appKey, 0, CoreWrapper.class.getName(), true));
        registry.add(new EventRecord(DataKey.STRING_SECRETKEY, secretKey, 0, CoreWrapper.class.getName(), true));
        registry.commit();
        // The component and api are assigned before the facade goes into the holder, so code that
        // gets past a state() null check finds them already set.
        component = newComponent;
        api = new SelvedexApi(newComponent);
        SdkFacade facade = new SdkFacade(newComponent, api);
        SdkState.Holder.INSTANCE.state = facade;
        facade.connectObservers();
        // The first fetch runs on the pool and its result goes to the auto-fetch observers
        // registered at that moment; an observer added afterwards never sees it.
        runInBackGroundWithoutOrder(() -> facade.fetchInAppMessages(result -> {
            for (IObserver<Result<Empty>> observer : inAppMessageAutoFetchObservers) {
                observer.update(result);
            }
        }));
    }

    public static void addObserverToDeferredDeeplinkPostingObservable(IObserver<String> observer) {
        DeeplinkTracker.Holder.INSTANCE.deferredObservers.add(observer);
    }

    public static void addObserverToDeeplinkPostingObservable(IObserver<String> observer) {
        DeeplinkTracker.Holder.INSTANCE.observers.add(observer);
    }

    public static void addObserverToInAppMessageClickPostingObservable(IObserver<HashMap<String, Object>> observer) {
        inAppMessageClickObservers.add(observer);
    }

    public static void addObserverToInAppMessageAutoFetchObservable(IObserver<Result<Empty>> observer) {
        inAppMessageAutoFetchObservers.add(observer);
    }

    /**
     * The observer gets whether the OS lets the app notify, now and on every activity resume.
     */
    public static void addObserverToOsPushEnableObservable(IObserver<Boolean> observer) {
        // Posting right away delivers the current value to every registered observer, not only the
        // new one.
        osPushEnableObservers.add(observer);
        postOsPushEnable();
    }

    private static void postOsPushEnable() {
        Context c = context;
        if (c == null) {
            return;
        }
        // The system is asked each time rather than caching the answer, because the user can
        // change notification permission outside the app.
        boolean enabled = c.getSystemService(NotificationManager.class).areNotificationsEnabled();
        for (IObserver<Boolean> observer : osPushEnableObservers) {
            observer.update(enabled);
        }
    }

    private static synchronized ExecutorService ordered() {
        if (orderedExecutor == null) {
            // Single thread, so tasks run one at a time in submission order; the thread name is
            // what runInOrder checks for.
            orderedExecutor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, ORDERED_THREAD));
        }
        return orderedExecutor;
    }

    private static synchronized ExecutorService pool() {
        if (poolExecutor == null) {
            // Cached pool: threads are made on demand, so server calls on it run concurrently with
            // no ordering between them.
            poolExecutor = Executors.newCachedThreadPool();
        }
        return poolExecutor;
    }

    public static void runInBackGroundInOrder(Runnable runnable) {
        // This works even after stopController, because ordered() recreates the executor; the
        // runnable then runs whether or not a state exists.
        ordered().execute(runnable);
    }

    public static void runInBackGroundWithoutOrder(Runnable runnable) {
        pool().execute(runnable);
    }

    /**
     * Runs at once when called from the ordered thread itself, so that an event posted by a
     * queued task (login) is applied inside that task.
     */
    private static void runInOrder(Runnable runnable) {
        // Example: a login task running on the ordered thread posts an event; queueing it instead
        // would run it only after the login task returns.
        if (ORDERED_THREAD.equals(Thread.currentThread().getName())) {
            runnable.run();
        } else {
            runInBackGroundInOrder(runnable);
        }
    }

    /**
     * Disabled: not initialized, GDPR forget-me, deleted user data, paused or all-stopped by the
     * server. While a forget-me is not yet on the server, this sends it again.
     */
    public static boolean isSelvedexDisabled() {
        // Snapshot of the api for the forget-me callback. The all-stop check runs only when
        // checkSdkDisabled returns false, because of the short-circuit.
        SelvedexApi current = api;
        DataRegistry registry = registry();
        return DeepLinkUtils.checkSdkDisabled(registry, () -> current.sendForgetMe()) || DeepLinkUtils.isAllStopEnabled(registry);
    }

    public static boolean inForeground() {
        return foreground;
    }

    public static int getPropertyMaxSize() {
        return SdkConfig.Holder.INSTANCE.maxProperties;
    }

    // Activities

    public static void onResume(Activity activity) {
        // Set before the state check, so inForeground follows the activities even before
        // initialize.
        foreground = true;
        SdkState state = state();
        DefaultComponent current = component;
        if (state == null) {
            return;
        }
        postOsPushEnable();
        // Session manager and activity start share one ordered task, so the foreground switch
        // happens before anything onActivityStart posts.
        runInBackGroundInOrder(() -> {
            Maybe.of(current::getBackgroundSessionManager).ifPresent(BackgroundSessionManager::onForeground);
            state.onActivityStart(activity);
        });
    }

    public static void onPause() {
        // Cleared before the state check, matching onResume.
        foreground = false;
        SdkState state = state();
        DefaultComponent current = component;
        if (state == null) {
            return;
        }
        // The background switch and pause run in one ordered task, after any events queued before
        // the pause.
        runInBackGroundInOrder(() -> {
            Maybe.of(current::getBackgroundSessionManager).ifPresent(BackgroundSessionManager::onBackground);
            state.pause();
        });
    }

    public static void onDestroy(Activity activity) {
        SdkState state = state();
        if (state != null) {
            // Runs on the caller's thread rather than through the ordered executor.
            state.flushEvents();
        }
    }

    public static void deeplink(Activity activity) {
        SdkState state = state();
        if (state != null) {
            // The activity is captured and read later on the ordered thread, so its intent is read
            // at that time, not at call time.
            runInBackGroundInOrder(() -> state.trackDeeplink(activity));
        }
    }

    public static void deeplinkWithIntent(Intent intent) {
        SdkState state = state();
        if (state != null) {
            runInBackGroundInOrder(() -> state.trackDeeplink(intent));
        }
    }

    /**
     * The registry may be null here when the SDK is not initialized.
     */
    public static Uri getDeeplinkUriExceptSelvedexParameter(Uri deeplink) {
        return DeepLinkUtils.sanitizeDeepLink(deeplink, registry());
    }

    // Events

    private static void send(String group, String name, JSONObject attrs) {
        SdkState state = state();
        if (state != null) {
            // attrs becomes a map inside the task, so any change the caller makes to the
            // JSONObject before the task runs ends up in the event.
            runInOrder(() -> state.sendEvent(new EventModel(group, name, attrs == null ? null : CommonUtils.getMapFromJSONObject(attrs), 0L, 0L)));
        }
    }

    public static void event(String eventName) {
        // App events use the group "custom" and SDK-defined events use "abx"; both paths go
        // through send.
        send("custom", eventName, null);
    }

    public static void event(String eventName, JSONObject attrs) {
        send("custom", eventName, attrs);
    }

    public static void postAbxEvent(String eventName) {
        send("abx", eventName, null);
    }

    public static void postAbxEvent(String eventName, JSONObject attrs) {
        send("abx", eventName, attrs);
    }

    public static void postSameAbxEvent(String eventName, List<JSONObject> attrsList) {
        SdkState state = state();
        if (state != null) {
            // Every item in attrsList is sent under the same eventName in one ordered task.
            runInOrder(() -> state.sendBatch(eventName, attrsList));
        }
    }

    /**
     * The open of a push: open_push with its campaign tracking values.
     */
    public static void pushEventTracking(JSONObject pushInfo) {
        // The push info is converted with the PREFIX data type before it is posted, the same
        // conversion the user repository applies to stored properties.
        postAbxEvent("open_push", CommonUtils.parseValueWithDataType(pushInfo, CommonUtils.FixType.PREFIX));
    }

    /**
     * Keeps a received push in the local action history.
     */
    public static void insertPushData(String pushData) {
        SelvedexApi current = api;
        if (current != null) {
            // Runs on the caller's thread and does nothing before initialize.
            current.insertPushData(pushData);
        }
    }

    // User

    public static boolean isLoginIdExist(String userId) {
        SelvedexApi current = api;
        // False before initialize; otherwise compares with the api's current user id.
        return current != null && userId.equals(current.userId());
    }

    private static UserPropertyBuilder toBuilder(JSONObject properties) {
        UserPropertyBuilder builder = new UserPropertyBuilder();
        // Each top-level key is copied with opt, so a JSONObject.NULL value reaches the builder as
        // it is.
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            builder.set(key, properties.opt(key));
        }
        return builder;
    }

    public static void saveUserProperty(JSONObject properties) {
        SdkState state = state();
        if (state != null) {
            // Runs on the caller's thread; this and saveUserPropertyWithoutEvent differ only in
            // which state method receives the builder.
            state.updateUserProperty(toBuilder(properties));
        }
    }

    public static void saveUserPropertyWithoutEvent(JSONObject properties) {
        SdkState state = state();
        if (state != null) {
            state.setUserProperty(toBuilder(properties));
        }
    }

    public static void saveCi(JSONObject ci) {
        SelvedexApi current = api;
        if (current != null) {
            // Both api user calls run on the caller's thread and do nothing before initialize.
            current.users.saveCi(ci);
        }
    }

    public static void clearUserProperties() {
        SelvedexApi current = api;
        if (current != null) {
            current.users.clear();
        }
    }

    // Action history and in-app messages

    public static void clearAllActionHistoryInLocalDB() {
        // Storing null under the key is how the local history is cleared.
        store(DataKey.STRING_ACTION_HISTORY, null);
    }

    public static void clearSyncedActionHistoryInLocalDB(Completion<Result<Empty>> completion) {
        if (ready(completion)) {
            state().clearSyncedActionHistory(completion);
        }
    }

    public static void deleteActionHistory(String idType, String id, long timestamp, Completion<Result<Empty>> completion) {
        SdkState state = state();
        if (ready(completion)) {
            // The task uses the state snapshot taken before the ready check, not a fresh read.
            runInBackGroundWithoutOrder(() -> state.deleteActionHistory(idType, id, timestamp, completion));
        }
    }

    public static void deleteAllActionHistory(String id, ActionHistoryIdType idType, Completion<Result<Empty>> completion) {
        SdkState state = state();
        if (ready(completion)) {
            runInBackGroundWithoutOrder(() -> state.deleteAllActionHistory(id, idType, completion));
        }
    }

    public static void fetchActionHistoryFromServer(String id, ActionHistoryIdType idType, List<String> actionTypes, Completion<Result<List<ActionHistory>>> completion) {
        SdkState state = state();
        if (ready(completion)) {
            runInBackGroundWithoutOrder(() -> state.fetchActionHistoryFromServer(id, idType, actionTypes, completion));
        }
    }

    public static void getActionHistory(int limit, int page, List<String> actionTypes, Completion<Result<List<ActionHistory>>> completion) {
        if (ready(completion)) {
            state().getActionHistory(limit, page, actionTypes, completion);
        }
    }

    public static void getAllActionHistory(List<String> actionTypes, Completion<Result<List<ActionHistory>>> completion) {
        if (ready(completion)) {
            state().getActionHistoryList(actionTypes, completion);
        }
    }

    public static void fetchInAppMessage(Completion<Result<Empty>> completion) {
        SdkState state = state();
        if (ready(completion)) {
            runInBackGroundWithoutOrder(() -> state.fetchInAppMessages(completion));
        }
    }

    public static void getAllInAppMessage(Completion<Result<List<DfnInAppMessage>>> completion) {
        if (ready(completion)) {
            state().getInAppMessages(completion);
        }
    }

    public static void openInAppMessage(String campaignId, Completion<Result<Empty>> completion) {
        if (ready(completion)) {
            state().openInAppMessage(campaignId, completion);
        }
    }

    public static boolean isInAppMessageUserFetchMode() {
        DataRegistry registry = registry();
        // With no stored mode the default is ADID, so this returns true only when USER_ID was
        // stored explicitly; before initialize it is false.
        return registry != null && registry.getLong(DataKey.LONG_IN_APP_MESSAGE_FETCH_MODE, DfnInAppMessageFetchMode.ADID.value) == DfnInAppMessageFetchMode.USER_ID.value;
    }

    public static void deleteAllInAppMessageDBContents() {
        // Messages and their checksum are cleared in two separate store calls.
        store(DataKey.STRING_IN_APP_MESSAGES, null);
        store(DataKey.STRING_IN_APP_MESSAGE_CHECKSUM, null);
    }

    public static void setInAppMessageFetchMode(DfnInAppMessageFetchMode mode) {
        store(DataKey.LONG_IN_APP_MESSAGE_FETCH_MODE, mode.value);
    }

    public static void setInAppMessageToken(String token) {
        store(DataKey.STRING_IN_APP_MESSAGE_TOKEN, token);
    }

    // Privacy and control

    public static void flushAllEvents(Completion<Result<Empty>> completion) {
        SdkState state = state();
        if (ready(completion)) {
            // Runs on the ordered thread, so the sync includes every event queued before this
            // call.
            runInBackGroundInOrder(() -> state.sync(completion));
        }
    }

    public static void gdprForgetMe() {
        SdkState state = state();
        if (state != null) {
            // The reset is queued after earlier events, so events posted before the forget-me are
            // processed first.
            runInBackGroundInOrder(state::reset);
        }
    }

    public static void deleteUserDataAndStopSDK(String appKey, Runnable onDeleted, Runnable onFailed) {
        SdkState state = state();
        if (state != null) {
            // The outcome callbacks run on the ordered thread, not on the caller's thread.
            runInBackGroundInOrder(() -> run(state.deleteUserData(appKey), onDeleted, onFailed));
        }
    }

    public static void restartSDK(String appKey, Runnable onRestarted, Runnable onFailed) {
        SdkState state = state();
        if (state != null) {
            runInBackGroundInOrder(() -> run(state.restartSdk(appKey), onRestarted, onFailed));
        }
    }

    private static void run(Result<Empty> result, Runnable onSuccess, Runnable onFailure) {
        // A null callback for the chosen branch is skipped.
        Runnable next = result.isSucceeded() ? onSuccess : onFailure;
        if (next != null) {
            next.run();
        }
    }

    public static void setAppScanEnable(boolean enable) {
        store(DataKey.BOOLEAN_APP_SCAN_ENABLE, enable);
    }

    /**
     * While off, events carry no location.
     */
    public static void setEnableLocationListening(Boolean enable) {
        store(DataKey.BOOLEAN_LOCATION_LISTENING, enable);
    }

    public static void setLocation(double latitude, double longitude) {
        try {
            // Each call gets a new random lwid. JSONObject.put rejects NaN or infinite coordinates
            // with an exception, which is logged here, and then nothing is stored.
            store(DataKey.STRING_LOCATION, new JSONObject().put("lwid", UUID.randomUUID().toString())
                    .put("lat", latitude).put("lng", longitude).toString());
        } catch (Exception e) {
            AbxLog.e(e, true);
        }
    }

    public static void setCountInterval(int count) {
        // Written straight to SdkConfig, so it works before initialize; there is no range check,
        // so zero or a negative value is kept as given.
        SdkConfig.Holder.INSTANCE.countInterval = count;
    }

    public static void setTimeInterval(int millis) {
        SdkConfig.Holder.INSTANCE.timeInterval = millis;
    }

    // Push

    public static String getRegistrationID() {
        DataRegistry registry = registry();
        // Null before initialize and when no id has been stored.
        return registry == null ? null : registry.getString(DataKey.STRING_REGISTRATION_ID, null);
    }

    public static void setRegistrationID(String registrationId) {
        SdkState state = state();
        if (state != null) {
            // Goes through the state rather than store, and does nothing before initialize.
            state.setRegistrationId(registrationId);
        }
    }

    public static boolean getPushEnable() {
        DataRegistry registry = registry();
        // True when never stored; false before initialize.
        return registry != null && registry.getBoolean(DataKey.BOOLEAN_IS_PUSH_ENABLE, true);
    }

    public static void updatePushEnable(boolean enable) {
        store(DataKey.BOOLEAN_IS_PUSH_ENABLE, enable);
    }

    public static boolean getOsPushEnable() {
        DataRegistry registry = registry();
        // Same defaults as getPushEnable: true when never stored, false before initialize.
        return registry != null && registry.getBoolean(DataKey.BOOLEAN_IS_PUSH_ENABLE_OS, true);
    }

    public static void updateOsPushEnable(boolean enable) {
        store(DataKey.BOOLEAN_IS_PUSH_ENABLE_OS, enable);
    }

    /**
     * A notification with this id is on screen already.
     */
    public static boolean checkDuplicatedNotification(int notificationId) {
        // Walks the active notifications and returns at the first one with a matching id.
        for (StatusBarNotification notification : context.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (notification.getId() == notificationId) {
                return true;
            }
        }
        return false;
    }
}
