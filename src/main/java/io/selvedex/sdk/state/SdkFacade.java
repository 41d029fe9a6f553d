/*
 * Handles the SDK's active state by forwarding public API calls to SelvedexApi and acting as an
 * observer of the session repository, background session manager and deep-link handler. The
 * constructor registers it with those components and starts an install check and an SdkStartTask,
 * and connectObservers runs a fixed startup sequence. On each activity start, handleAppOpen either
 * resumes a pending session or ends the previous session and sends one open event, possibly after
 * migrating V1 storage. It then makes sure a 60-second session timer exists. Events that the
 * observed components pass to update are sent through api.
 */
package io.selvedex.sdk.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import io.selvedex.sdk.api.SelvedexApi;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.component.ComponentProvider;
import io.selvedex.sdk.component.IObserver;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.data.EventRecord;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DeviceRequest;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.EventPackage;
import io.selvedex.sdk.domain.model.ParamsModel;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.UserPropertyBuilder;
import io.selvedex.sdk.event.EventBatch;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.helper.DeepLinkUtils;
import io.selvedex.sdk.internal.DeeplinkTracker;
import io.selvedex.sdk.internal.EventQueue;
import io.selvedex.sdk.internal.InstallReferrerInfo;
import io.selvedex.sdk.internal.InstallReferrerListener;
import io.selvedex.sdk.internal.Maybe;
import io.selvedex.sdk.internal.V1Database;
import io.selvedex.sdk.internal.V1Migrator;
import io.selvedex.sdk.network.SessionEvent;
import io.selvedex.sdk.network.SessionTarget;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.session.BackgroundSessionManager;
import io.selvedex.sdk.session.DeeplinkHandler;
import io.selvedex.sdk.session.DeferredDeeplinkCallback;
import io.selvedex.sdk.session.SdkContext;
import io.selvedex.sdk.session.SessionRepository;
import io.selvedex.sdk.session.SessionTimerTask;
import io.selvedex.sdk.task.InstallCheckTask;
import io.selvedex.sdk.task.SdkStartTask;
import io.selvedex.sdk.utils.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkFacade implements SdkState, IObserver {

    /**
     * Supplies the session repository, background session manager, deep-link handler, data
     * registry and context; each lookup in this class goes through Maybe, so a missing component
     * skips that step.
     */
    public ComponentProvider component;

    /**
     * Target of nearly every public call; most overrides below pass their arguments straight to
     * it.
     */
    public SelvedexApi api;

    /**
     * Registers this instance as an observer with each component Maybe yields, runs the
     * network-gated install check when a context is available, and always executes a new
     * SdkStartTask last.
     */
    public SdkFacade(ComponentProvider component, SelvedexApi api) {
        this.component = component;
        this.api = api;
        Maybe.of(component::getSessionRepository)
                .ifPresent(this::registerSessionObserver);

        Maybe.of(component::getBackgroundSessionManager)
                .ifPresent(this::registerBackgroundObserver);

        Maybe.of(component::getDeeplinkHandler)
                .ifPresent(this::registerActivityObserver);

        Maybe.of(component::getContext)
                .ifPresent(context -> trackInstall(api, context));

        new SdkStartTask(api).execute();
    }

    /**
     * Picks at most one open event per activity start: a pending session is only resumed;
     * otherwise the previous session may be closed, then first_open (or V1 migration),
     * deeplink_open, push_open or basic_open follows unless open events are paused.
     */
    private static void handleAppOpen(Activity activity, SessionRepository repo) {
        // A pending session takes priority: it is resumed and no end_session or open event is
        // produced on this start.
        if (repo.pendingSession != null) {
            repo.resumePendingSession();
        } else {
            // With open events paused, even end_session for the previous session is skipped.
            if (SdkConfig.Holder.INSTANCE.pauseOpenEvents.get()) {
                return;
            }
            // An end_session is emitted only once per session id, while that id is not the
            // recorded ended one; its last argument is the duration, e.g. start 1000 and end 61000
            // give 60000.
            if(CommonUtils.isNullOrEmpty(repo.currentSessionId) == false && !repo.currentSessionId.equals(repo.endedSessionId)) {
                repo.addEvent(new EventModel("abx", "end_session", null, 0L, repo.sessionEndTime - repo.sessionStartTime));
            }
            // No stored first-open id means first_open has not been recorded yet, so this start
            // either migrates V1 data or sends first_open.
            if (repo.sdkContext.dataRegistry.getString(DataKey.STRING_LAST_FIRSTOPEN_ID, null) == null) {
                V1Migrator migration = repo.migrator;
                // Set to true only when a V1 database exists; it later stops first_open from being
                // sent on the start that performs migration.
                boolean migrationEndWithMigration = false;
                // v1, v2 마이그레이션
                if (migration.v1Database.exists()) {
                    migrationEndWithMigration = true;
                    // Migrate Device Info
                    if (!migration.dataRegistry.getBoolean(DataKey.BOOLEAN_IS_MIGRATED, false)) {
                        // Device and profile values are copied once, guarded by
                        // BOOLEAN_IS_MIGRATED; event migration below runs every time the V1
                        // database exists.
                        AbxLog.d("Migration V1 to V2 is available. Start migrating!", true);
                        // V1 IDs
                        String adid = migration.v1Database.getString("abx_generated_device_id");
                        String uuid = migration.v1Database.getString("uuid");
                        String lastFirstopenId = migration.v1Database.getString("last_firstopen_id");
                        String lastDeeplinkId = migration.v1Database.getString("last_deeplink_id");
                        String lastOpenId = migration.v1Database.getString("last_open_id");
                        String dailyFirstopenPrevDate = migration.v1Database.getString("daily_first_open_prev_date");
                        // Push
                        String registrationId = migration.v1Database.getString("registration_id");
                        // Boolean.parseBoolean yields true only for the text "true" in any case,
                        // so a missing or other V1 value becomes false.
                        boolean isPushEnable = Boolean.parseBoolean(migration.v1Database.getString("push_enable"));
                        boolean isPushEnableOs = Boolean.parseBoolean(migration.v1Database.getString("push_enable_os"));
                        // User Profile
                        String userProfile = migration.v1Database.getString("abx:userProfile");
                        migration.dataRegistry.getString(DataKey.STRING_UUID, null);
                        // Existing V2 values; only missing ones are migrated
                        String lastFirstopenIdV2 = migration.dataRegistry.getString(DataKey.STRING_LAST_FIRSTOPEN_ID, null);
                        String lastDeeplinkIdV2 = migration.dataRegistry.getString(DataKey.STRING_LAST_DEEPLINK_ID, null);
                        String lastOpenIdV2 = migration.dataRegistry.getString(DataKey.STRING_LAST_OPEN_ID, null);
                        String dailyFirstopenPrevDateV2 = migration.dataRegistry.getString(DataKey.STRING_DAILY_FIRST_OPEN_PREV_DATE, null);
                        String registrationIdV2 = migration.dataRegistry.getString(DataKey.STRING_REGISTRATION_ID, null);
                        Boolean isPushEnableV2 = migration.dataRegistry.getBoolean(DataKey.BOOLEAN_IS_PUSH_ENABLE);
                        Boolean isPushEnableOsV2 = migration.dataRegistry.getBoolean(DataKey.BOOLEAN_IS_PUSH_ENABLE_OS);
                        // Unlike the fields below, adid and uuid overwrite any V2 value whenever
                        // V1 holds a non-empty one.
                        if (!CommonUtils.isNullOrEmpty(adid)) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_ADID, adid, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated adId = " + adid, true);
                        }
                        // Likewise an empty or null V1 uuid is not copied, so an existing V2 uuid
                        // is kept.
                        if (!CommonUtils.isNullOrEmpty(uuid)) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_UUID, uuid, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated uuid = " + uuid, true);
                        }
                        // These fields are filled only when V2 has no value, and the V1 value is
                        // written as read, which may itself be null.
                        if (lastFirstopenIdV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_LAST_FIRSTOPEN_ID, lastFirstopenId, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated last_firstopen_id = " + lastFirstopenId, true);
                        }
                        if (lastDeeplinkIdV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_LAST_DEEPLINK_ID, lastDeeplinkId, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated last_deeplink_id = " + lastDeeplinkId, true);
                        }
                        if (lastOpenIdV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_LAST_OPEN_ID, lastOpenId, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated last_open_id = " + lastOpenId, true);
                        }
                        if (dailyFirstopenPrevDateV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_DAILY_FIRST_OPEN_PREV_DATE, dailyFirstopenPrevDate, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated daily_first_open_prev_date = " + dailyFirstopenPrevDate, true);
                        }

                        if (registrationIdV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.STRING_REGISTRATION_ID, registrationId, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated registration_id = " + registrationId, true);
                        }
                        if (isPushEnableV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.BOOLEAN_IS_PUSH_ENABLE, isPushEnable, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated is_push_enable = " + isPushEnable, true);
                        }
                        if (isPushEnableOsV2 == null) {
                            migration.dataRegistry.put(new EventRecord(DataKey.BOOLEAN_IS_PUSH_ENABLE_OS, isPushEnableOs, 5, V1Migrator.class.getName(), true));
                            AbxLog.d("Migrated is_push_enable_os = " + isPushEnableOs, true);
                        }
                        // Migrate User Profile
                        if (userProfile != null && userProfile.equals("") == false) {
                            try {
                                // A V1 profile is applied wholesale when V2 has no user
                                // properties; otherwise it is merged only when both sides name the
                                // same user, and a JSON parse failure leaves V2 properties
                                // unchanged.
                                ParamsModel model = migration.userPropertyStore.getUserProperties();
                                JSONObject jsonObject = new JSONObject(userProfile);
                                // Only in the replace case is the V1 user_snapshot_id copied as
                                // well.
                                if (model.params.isEmpty()) {
                                    migration.replaceUserProperties(jsonObject);
                                    String snapshotId = migration.v1Database.getString("user_snapshot_id");
                                    migration.dataRegistry.put(new EventRecord(DataKey.STRING_USER_SNAPSHOT_ID, snapshotId, 5, V1Migrator.class.getName(), true));
                                } else {
                                    // V2 stores the id with a "string:" prefix, so "string:u42"
                                    // becomes "u42" and is compared with V1's "u42"; a missing id
                                    // on either side means no merge.
                                    String userId = model.params.containsKey("user_id") ?
                                            (String) model.params.get("user_id") : null;
                                    if (userId != null) {
                                        userId = userId.replace("string:", "");
                                    }
                                    String v1UserId = (!jsonObject.has("user_id")) ? null : jsonObject.getString("user_id");
                                    if (userId != null && userId.equals(v1UserId)) {
                                        migration.mergeUserProperties(jsonObject);
                                    }
                                }


                            } catch (JSONException e) {
                                AbxLog.e(e, true);
                            }
                            // Logged with an indent of 4, whether or not the migration above
                            // changed anything.
                            ParamsModel m = migration.userPropertyStore.getUserProperties();
                            try {
                                AbxLog.d("UserProperties after migration = " + m.getJson().toString(4), true);
                            } catch (JSONException e) {
                                AbxLog.e(e, true);
                            }
                        }

                        // The flag is set even after a profile JSON error, so device and profile
                        // migration is not retried on a later start.
                        migration.dataRegistry.put(new EventRecord(DataKey.BOOLEAN_IS_MIGRATED, true, 5, V1Migrator.class.getName(), true));
                    }

                    // Migrate Event
                    AbxLog.d("V1 event migration is available. Start migrating!", true);

                    // V1 events are read in ascending id order into one queue that becomes a
                    // single batch.
                    V1Database v1Database = migration.v1Database;
                    ConcurrentLinkedQueue<EventPackage> v1Events = new ConcurrentLinkedQueue<>();
                    SQLiteDatabase database = v1Database.database;
                    // A null V1 database handle leaves the V1 batch empty, but the merge, save and
                    // commit below still run.
                    if (database != null) {
                        try (Cursor cursor = database.query("events", new String[]{"id", "data"}, null, null, null, null,
                                "id ASC", null)) {
                            while (cursor.moveToNext()) {
                                String data = cursor.getString(1);
                                // Rows without data are skipped rather than failing the whole
                                // read.
                                if (CommonUtils.isNullOrEmpty(data)) {
                                    continue;
                                }
                                v1Events.offer(EventPackage.of(v1Database.toEvent(new JSONObject(data))));
                            }
                        } catch (JSONException e) {
                            // The try encloses the whole loop, so the first unparsable row ends
                            // the read; events already offered stay in v1Events and are still
                            // migrated.
                            AbxLog.e(e, true);
                        } catch (StackOverflowError | RuntimeException e) {
                            AbxLog.w(String.format("getValue from %s failed: %s", "events", e.getMessage()), true);
                        }
                    }
                    EventBatch eventQueueV1 = new EventBatch(v1Events);

                    EventQueue eventQueue = migration.eventQueue;
                    DataRegistry dataRegistry = migration.dataRegistry;

                    try {
                        ConcurrentLinkedQueue<EventBatch> queue = new ConcurrentLinkedQueue<>();
                        // The existing V2 batches are copied so they can be polled in order
                        // without draining eventQueue.batches before the merge result replaces it.
                        ConcurrentLinkedQueue<EventBatch> tempQueue = new ConcurrentLinkedQueue<>(eventQueue.batches);
                        // The V1 batch is offered first so older V1 events precede V2 batches,
                        // e.g. [V1, V2a, V2b] is handed to merge.
                        queue.offer(eventQueueV1);
                        while (!tempQueue.isEmpty()) {
                            queue.offer(tempQueue.poll());
                        }
                        // If merge throws, the error is logged and eventQueue.batches keeps its V2
                        // batches, which are then saved unchanged.
                        eventQueue.batches = eventQueue.merge(queue);
                        AbxLog.d("Merging v1 events and v2 events is finished. EventQueue Size : " + eventQueue.batches.size(), true);
                    } catch (Exception e) {
                        AbxLog.e(e, true);
                    }
                    // Saving and committing happen before the V1 tables are dropped, so migrated
                    // values are written before their V1 source is removed.
                    eventQueue.save();
                    dataRegistry.commit();
                    // Db 삭제
                    SQLiteDatabase v1Db = v1Database.database;
                    if (v1Db != null) {
                        // Both V1 tables are dropped, and exists() is checked afterwards only to
                        // log whether the deletion worked.
                        v1Db.execSQL("DROP TABLE IF EXISTS string_store");
                        v1Database.database.execSQL("DROP TABLE IF EXISTS events");
                        if (!v1Database.exists()) {
                            AbxLog.d("V1 Database is deleted!", true);
                        } else {
                            AbxLog.e("V1 Database is not deleted!", true);
                        }
                    }
                }

                // First open is only sent when no V1 migration took place
                if (!migrationEndWithMigration) {
                    // Reached on the very first start with no V1 database; collects
                    // install-referrer timing and sends first_open.
                    SdkContext firstopenTarget = repo.sdkContext;
                    Context context = firstopenTarget.context;
                    // The fields of referrerInfo are read below whether or not the referrer step succeeds. A
                    // null context is thrown, logged and followed by first_open anyway.
                    InstallReferrerInfo referrerInfo = new InstallReferrerInfo(context);
                    // Referrer 처리
                    try {
                        if(context != null) {
                            u1.InstallReferrerClient referrerClient = new u1.InstallReferrerClient(context);
                            // The listener is given this latch and referrerInfo, and the thread
                            // blocks for at most 5 seconds, so a first open delays the calling
                            // thread by up to that long.
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            referrerClient.startConnection(new InstallReferrerListener(referrerInfo, referrerClient, countDownLatch));
                            // The params below are read from referrerInfo once the latch reaches zero, or
                            // without the referrer when the client gives no answer in 5 seconds.
                            countDownLatch.await(5, TimeUnit.SECONDS);
                        } else {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                    } catch (Exception e) {
                        AbxLog.e(e, true);
                    }
                    // Referrer fields are read whether or not the connection succeeded, so a
                    // failed or timed-out lookup sends whatever referrerInfo holds.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("abx:market_install_btn_clicked", referrerInfo.installClickTime);
                    params.put("abx:app_install_start", referrerInfo.installStartTime);
                    try {
                        // firstInstallTime is in milliseconds and is converted to whole seconds,
                        // e.g. 12345678 ms becomes 12345, then cast to int.
                        params.put("abx:app_install_completed",
                                (int) (firstopenTarget.context.getPackageManager().getPackageInfo(firstopenTarget.context.getPackageName(), 0).firstInstallTime / 1000L));
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package that cannot be found is reported as 0 rather than failing
                        // first_open.
                        params.put("abx:app_install_completed", 0);
                    }
                    params.put("abx:referrer", referrerInfo.referrer);
                    // Uses the same seconds unit as the install-completed value.
                    params.put("abx:app_first_open", (int) (System.currentTimeMillis() / 1000L));
                    params.put("abx:click_adkey", referrerInfo.clickAdKey);
                    AbxLog.d("FirstOpen start", true);

                    // Sending first_open is meant to record the first-open id, so later starts
                    // take the else branch at the LAST_FIRSTOPEN_ID check.
                    repo.sendEvent("first_open", params);
                    AbxLog.d("FirstOpen finished successfully", true);

                    SdkContext deferredDeepLinkTarget = repo.sdkContext;
                    String adId = deferredDeepLinkTarget.dataRegistry.getString(DataKey.STRING_ADID, null);
                    AbxLog.d("getDeferredDeeplink start ::: ", true);
                    // The deferred deep-link request needs the advertising id, so without a stored
                    // ADID it is skipped and only a warning is logged.
                    if (adId != null) {
                        new SessionTarget<>(new DeferredDeeplinkCallback(deferredDeepLinkTarget), null)
                                .execute(new SessionEvent(deferredDeepLinkTarget.dataRegistry, deferredDeepLinkTarget.context)
                                        .createRequest(new DeviceRequest("and", deferredDeepLinkTarget.dataRegistry.getString(DataKey.STRING_ADID, null),
                                                deferredDeepLinkTarget.dataRegistry.getString(DataKey.STRING_APPKEY, null))));
                    } else {
                        AbxLog.w("AdvertisingId null, so cannot get DeferredDeeplink data", true);
                    }
                    // Deeplink handling
                    DeepLinkUtils.processActivityDeepLink(activity, repo.dataRegistry);
                    // Returning here keeps a first open from also producing basic_open.
                    return;
                }
            } else {
                // Deep-link handling applies only after first open has been recorded; a link on
                // the very first start is handled by processActivityDeepLink in the first-open
                // path.
                if (DeepLinkUtils.hasActivityDeepLink(activity, repo.dataRegistry)) {
                    Uri deeplink = DeepLinkUtils.getDeepLinkUri(activity);
                    // A null uri falls through to basic_open instead of deeplink_open.
                    if (deeplink == null) {
                        AbxLog.d("deeplink uri is null", true);
                    } else {
                        String strDeeplink = deeplink.toString();
                        Map<String, Object> params = DeepLinkUtils.getDeepLinkParams(strDeeplink);
                        // A link whose params are judged duplicates also falls through to
                        // basic_open and is neither tracked nor processed again.
                        if (repo.deeplinkDeduplicator.isDuplicate(params) == false) {
                            repo.sendEvent("deeplink_open", params);
                            DeeplinkTracker.Holder.INSTANCE.track(strDeeplink);
                            // Deeplink handling
                            DeepLinkUtils.processActivityDeepLink(activity, repo.dataRegistry);
                            return;
                        }
                    }
                } else if (repo.isPushOpen(activity)) {
                    // Push
                    Intent intent = activity.getIntent();
                    // Params stay an empty map when the intent, its extras or the push data is
                    // missing, and push_open is still sent.
                    Map<String, Object> params = new HashMap<>();
                    if (intent == null) {
                        AbxLog.i("intent is null", true);
                    } else if (intent.getExtras() == null) {
                        AbxLog.i("intent extras is null", true);
                    } else {
                        String pushData = intent.getExtras().getString("remote_push_data");
                        if (CommonUtils.isNullOrEmpty(pushData) == false) {
                            try {
                                JSONObject jsonObject = new JSONObject(pushData);
                                // Missing campaign keys default to "" and the revision to -1, so
                                // every push_open carries all four keys.
                                String campaignId = jsonObject.has("abx:gf:campaign_id") ? jsonObject.getString("abx:gf:campaign_id") : "";
                                String cycleTime = jsonObject.has("abx:gf:cycle_time") ? jsonObject.getString("abx:gf:cycle_time") : "";
                                String stepId = jsonObject.has("abx:gf:step_id") ? jsonObject.getString("abx:gf:step_id") : "";
                                int revision = jsonObject.has("abx:gf:campaign_revision_no") ? jsonObject.getInt("abx:gf:campaign_revision_no") : -1;
                                JSONObject pushInfo = new JSONObject();
                                pushInfo.put("abx:gf:campaign_id", campaignId).put("abx:gf:step_id", stepId).put("abx:gf:campaign_revision_no", revision).put("abx:gf:cycle_time", cycleTime);
                                // On a JSON error this line is not reached and the empty map is
                                // kept.
                                params = CommonUtils.getMapFromJSONObject(pushInfo);
                            } catch (JSONException e) {
                                AbxLog.e(e, true);
                            }
                        } else {
                            AbxLog.i("PUSH_REMOTE_DATA is null or empty", true);
                        }
                    }
                    // A push open returns right after this event, so no basic_open is added.
                    repo.sendEvent("push_open", params);
                    Intent i = activity.getIntent();
                    // The changes are written back through setIntent, so the activity keeps the
                    // intent without the extra and with action MAIN.
                    i.removeExtra("abx:gf:fcm");
                    i.setAction("android.intent.action.MAIN");
                    activity.setIntent(i);
                    return;
                }
            }
            // Sent on a normal start, after a V1 migration, and when a deep link has a null uri or
            // is a duplicate.
            repo.sendEvent("basic_open", null);
        }
    }

    /**
     * Open-event handling runs before the session timer is checked, each only when its component
     * is available.
     */
    @Override
    public void onActivityStart(Activity activity) {
        Maybe.of(component::getSessionRepository)
                .ifPresent(repository -> handleAppOpen(activity, repository));
        Maybe.of(component::getBackgroundSessionManager)
                .ifPresent(SdkFacade::startSessionTimer);
    }

    /**
     * Hands the activity to the deep-link handler only when it carries no deep link or open events
     * are paused; an unpaused deep link is left to handleAppOpen's deeplink_open path. Component
     * lookup failures are logged rather than thrown.
     */
    @Override
    public void trackDeeplink(Activity activity) {
        try {
            SessionRepository repo = component.getSessionRepository();
            DeeplinkHandler target = component.getDeeplinkHandler();
            if (DeepLinkUtils.hasActivityDeepLink(activity, repo.dataRegistry)
                    && SdkConfig.Holder.INSTANCE.pauseOpenEvents.get() == false) {
                return;
            }
            target.handle(activity);
        } catch (ComponentProvider.ComponentException e) {
            AbxLog.e(e, true);
        }
    }

    @Override
    public void trackDeeplink(Intent intent) {
        try {
            SessionRepository repo = component.getSessionRepository();
            DeeplinkHandler target = component.getDeeplinkHandler();
            // Same rule as trackDeeplink(Activity), applied to a newly delivered intent.
            if (DeepLinkUtils.hasIntentDeepLink(intent, repo.dataRegistry)
                    && SdkConfig.Holder.INSTANCE.pauseOpenEvents.get() == false) {
                return;
            }
            target.handle(intent);
        } catch (ComponentProvider.ComponentException e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Refuses initialize in the active state: logs a warning and returns an Error result with the
     * same formatted message instead of reinitialising.
     */
    @Override
    public Result<String> rejectInitialize(Context context, String appKey, String secretKey) {
        AbxLog.w(String.format("현재상태 : %s 에서는 %s 명령을 수행할 수 없습니다. 호출은 무시됩니다.", "Active", "initialize"), true);
        return io.selvedex.sdk.domain.model.Error.of(String.format("현재상태 : %s 에서는 %s 명령을 수행할 수 없습니다. 호출은 무시됩니다.", "Active", "initialize"));
    }

    /**
     * Returns the api's verdict unchanged; unlike updateUserProperty, no event follows.
     */
    @Override
    public Boolean setUserProperty(UserPropertyBuilder builder) {
        return api.setUserProperty(builder);
    }

    /**
     * A user_property_changed event is sent only when the api reports that the builder changed
     * something.
     */
    @Override
    public void updateUserProperty(UserPropertyBuilder builder) {
        boolean isChanged = api.setUserProperty(builder);
        if(isChanged) {
            EventModel event = new EventModel("abx", "user_property_changed", null, 0L, 0L);
            api.sendEvent(event);
        }
    }

    /**
     * The action-history, in-app message, registration and sync methods below pass their arguments
     * and callbacks to api unchanged.
     */
    @Override
    public void getActionHistory(int size, int page, List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb) {
        api.getActionHistory(size, page, actionTypes, cb);
    }

    @Override
    public void getInAppMessages(Completion<Result<List<DfnInAppMessage>>> cb) {
        api.getInAppMessages(cb);
    }

    @Override
    public void deleteAllActionHistory(@Nullable String id, @Nullable ActionHistoryIdType idType, Completion<Result<Empty>> cb) {
        api.deleteAllActionHistory(id, idType, cb);
    }

    @Override
    public void fetchActionHistoryFromServer(@Nullable String id, ActionHistoryIdType idType, List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb) {
        api.fetchActionHistoryFromServer(id, idType, actionTypes, cb);
    }

    @Override
    public void getActionHistoryList(List<String> actionTypes, Completion<Result<List<ActionHistory>>> cb) {
        api.getActionHistoryList(actionTypes, cb);
    }

    @Override
    public void clearSyncedActionHistory(Completion<Result<Empty>> cb) {
        api.clearSyncedActionHistory(cb);
    }

    @Override
    public void setRegistrationId(String registrationId) {
        api.setRegistrationId(registrationId);
    }

    /**
     * Logs the call, then returns the api's Result as is.
     */
    @Override
    public Result<Empty> deleteUserData(String appKey) {
        AbxLog.d("Delete user data api called!", true);
        return api.deleteUserData(appKey);
    }

    @Override
    public void openInAppMessage(String campaignId, Completion<Result<Empty>> completion) {
        api.openInAppMessage(campaignId, completion);
    }

    @Override
    public Result<Empty> restartSdk(String appKey) {
        AbxLog.d("Restart SDK api called!", true);
        return api.restartSdk(appKey);
    }

    /**
     * The record is put into the data registry only when one is available; nothing here commits
     * it.
     */
    @Override
    public void storeEvent(EventRecord record) {
        Maybe.of(component::getDataRegistry)
                .ifPresent(registry -> registry.put(record));
    }

    @Override
    public void sendEvent(EventModel event) {
        api.sendEvent(event);
    }

    @Override
    public void flushEvents() {
        api.flushEvents();
    }

    @Override
    public void sync(Completion<Result<Empty>> cb) {
        api.sync(cb);
    }

    @Override
    public void fetchInAppMessages(Completion<Result<Empty>> cb) {
        api.fetchInAppMessages(cb);
    }

    @Override
    public void sendBatch(String eventName, List<JSONObject> batch) {
        api.sendBatch(eventName, batch);
    }

    /**
     * Runs session start, the network-gated install check, api activation, and finally a
     * data-registry commit so that values stored by the earlier steps are persisted last.
     */
    @Override
    public void connectObservers() {
        Maybe.of(component::getSessionRepository)
                .ifPresent(SessionRepository::onSdkStart);

        Maybe.of(component::getContext)
                .ifPresent(this::checkInstallTracking);

        api.activate();

        Maybe.of(component::getDataRegistry)
                .ifPresent(DataRegistry::commit);
    }

    @Override
    public void pause() {
        api.pause();
    }

    @Override
    public void reset() {
        api.reset();
    }

    @Override
    public void release() {
        api.release();
    }

    @Override
    public void deleteActionHistory(@Nullable String idType, String id, long timestamp, Completion<Result<Empty>> cb) {
        api.deleteActionHistory(idType, id, timestamp, cb);
    }

    /**
     * Callback from the observed components; arg must be an EventModel, as any other type throws
     * ClassCastException at the cast.
     */
    @Override
    public void update(Object arg) {
        EventModel event = (EventModel)arg;
        api.sendEvent(event);
    }

    /**
     * Called from the constructor; an InstallCheckTask is executed only while a network connection
     * is reported.
     */
    private static void trackInstall(SelvedexApi api, Context context) {
        if (DeepLinkUtils.isNetworkConnected(context)) {
            new InstallCheckTask(api).execute();
        }
    }

    /**
     * Adding this instance to the observers list is what routes the manager's notifications into
     * update.
     */
    private void registerBackgroundObserver(BackgroundSessionManager target) {
        target.observers.add(this);
    }

    private void registerActivityObserver(DeeplinkHandler target) {
        target.observers.add(this);
    }

    private void registerSessionObserver(SessionRepository target) {
        target.observers.add(this);
    }

    /**
     * Same network-gated install check as trackInstall, run from connectObservers, so a connected
     * device can execute InstallCheckTask in both places.
     */
    private void checkInstallTracking(Context context) {
        if (DeepLinkUtils.isNetworkConnected(context)) {
            new InstallCheckTask(api).execute();
        }
    }

    // Starts the repeating session timer unless one is still alive
    private static void startSessionTimer(BackgroundSessionManager target) {
        WeakReference<Timer> timerRef = target.timerRef;
        // A new timer is created only when no reference exists or its Timer has been collected, so
        // repeated activity starts do not stack timers.
        if (timerRef == null || timerRef.get() == null) {
            Timer timer = (target.timerRef = new WeakReference<>(new Timer())).get();
            // target.timer keeps a strong reference, so the weakly referenced Timer stays
            // reachable while the manager holds it.
            target.timer = timer;
            synchronized (timer) {
                TimerTask task = target.timerTask = (target.timerTaskRef = new WeakReference<>(new SessionTimerTask(target))).get();
                // The session task first runs 60000 ms after scheduling and then every 60000 ms,
                // e.g. at 60 s, 120 s, 180 s.
                target.timer.schedule(task, 60000L, 60000L);
            }
        }
    }
}
