/*
 * Exercises the analytics and push SDK inside Robolectric against a local analytics server whose
 * URL goes into the app's metadata before each test. Every upload, config fetch and identity call
 * therefore lands on that server. Tests start the SDK, act through its static facade, then flush
 * and read back the recorded requests and events in arrival order. Teardown stops the controller,
 * empties the static push event store and restores the referrer client's answering flag, so no
 * test leaks state into the next.
 */
package com.igaworks.v2.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.igaworks.v2.core.application.AbxActivityHelper;
import com.igaworks.v2.core.application.AbxDefaultDeeplinkActivity;
import com.igaworks.v2.core.push.PushController;
import com.igaworks.v2.core.push.PushEventStore;
import com.igaworks.v2.core.push.notification.AbxPushReceiver;
import com.igaworks.v2.core.push.notification.PushNotificationHelper;

import host.AnalyticsServer;

import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Result;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelveDexRmTest {
    /**
     * App key used both to start the SDK and in server paths such as /config/ and /events/.
     */
    private static final String KEY = "YOUR_ABX_APP_KEY";
    /**
     * The SDK's notification tap intent carries this action; the receiver filter includes it so
     * taps reach the receiver.
     */
    private static final String OPEN_CLICKED = "com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED";

    private AnalyticsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new AnalyticsServer(0);
        app = RuntimeEnvironment.getApplication();
        // Writes the server address into the application's metadata before any test starts the
        // SDK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SelveDexServerUrl", server.url());
        // Robolectric hands broadcasts to registered receivers only: register it as the manifest does.
        IntentFilter filter = new IntentFilter();
        // Three actions: the open action, the client push action, and the push receive action that
        // the SDK push test broadcasts.
        for (String action : new String[]{OPEN_CLICKED, "com.igaworks.v2.core.pushServiceImplement.CLIENT_PUSH_RECEIVE", "com.google.android.c2dm.intent.RECEIVE"}) {
            filter.addAction(action);
        }
        app.registerReceiver(new AbxPushReceiver(), filter);
    }

    @After
    public void tearDown() {
        SelveDexRm.stopController();
        PushEventStore.instances.clear();
        // Resets the flag the referrer test clears, so later tests get a referrer answer again.
        u1.InstallReferrerClient.answers = true;
        server.stop();
    }

    /**
     * Starts the SDK with the app key and secret; restart calls it again after the controller is
     * stopped.
     */
    private void start() {
        AbxActivityHelper.initializeSdk(app, KEY, "YOUR_ABX_SECRET_KEY");
    }

    /** The next launch of the app: the SDK starts again on what it stored. */
    private void restart() {
        // Stopping first makes the second start behave as a new launch, which is what yields
        // end_session and basic_open in the launch test.
        SelveDexRm.stopController();
        start();
    }

    /**
     * Creates, starts and resumes a plain activity with the given intent, so lifecycle callbacks
     * fire as on an app launch.
     */
    private ActivityController<Activity> launch(Intent intent) {
        return Robolectric.buildActivity(Activity.class, intent).setup();
    }

    /**
     * Turns a callback API into a blocking call: the completion stores the value and releases the
     * latch. The test fails if no answer arrives within 20 seconds. Returns whatever value the
     * completion received, possibly null.
     */
    private static <T> T await(Consumer<Completion<T>> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        call.accept(value -> {
            result.set(value);
            latch.countDown();
        });
        assertTrue(latch.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms each round, which allows
     * about 10 seconds. It checks the condition once more at the end, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Idles the main looper first so posted work runs before the upload is forced; the result's
     * text becomes the failure message.
     */
    private void flush() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Result<Empty> result = await(SelveDexRm::flushAllEvents);
        assertTrue(String.valueOf(result), result.isSucceeded());
    }

    /**
     * Scans all recorded events and keeps the last one with the name, so a repeated name returns
     * its latest occurrence. A missing name fails the test with the name as the message.
     */
    private JSONObject lastEvent(String name) {
        JSONObject found = null;
        for (JSONObject event : server.events()) {
            if (name.equals(event.optString("event_name"))) {
                found = event;
            }
        }
        assertNotNull(name, found);
        return found;
    }

    @Test
    public void launchesOpenAndEndSessions() throws Exception {
        start();
        ActivityController<Activity> first = launch(new Intent());
        // Pausing and resuming within one launch adds no event: only first_open is uploaded.
        first.pause().resume();
        flush();
        assertEquals(Collections.singletonList("first_open"), server.eventNames());
        // Start also fetches the config for the key and posts the identity; both arrive in the
        // background, hence the wait.
        waitFor(() -> server.requests("GET", "/config/" + KEY).size() > 0 && server.requests("POST", "/identity").size() > 0);

        restart();
        launch(new Intent());
        flush();
        // The restart closes the first session with end_session and opens a new one with
        // basic_open.
        assertEquals(Arrays.asList("first_open", "end_session", "basic_open"), server.eventNames());
        JSONObject firstOpen = server.events().get(0);
        JSONObject basicOpen = server.events().get(2);
        // basic_open points back to first_open's log id; end_session keeps the first session id,
        // while basic_open has a new one.
        assertEquals(firstOpen.getString("log_id"), basicOpen.getString("last_firstopen_id"));
        assertEquals(firstOpen.getString("session_id"), server.events().get(1).getString("session_id"));
        assertNotEquals(firstOpen.getString("session_id"), basicOpen.getString("session_id"));
        // The events upload body carries the app key in its common block.
        assertEquals(KEY, server.requests("POST", "/events/" + KEY).get(0).body.getJSONObject("common").getString("appkey"));
    }

    @Test
    public void firstOpenIsSentWhenTheReferrerServiceNeverAnswers() throws Exception {
        // With the referrer client never answering, first_open is still sent, ahead of the custom
        // event.
        u1.InstallReferrerClient.answers = false;
        start();
        launch(new Intent());
        SelveDexRm.event("walk_done");
        flush();
        assertEquals(Arrays.asList("first_open", "walk_done"), server.eventNames());
    }

    @Test
    public void eventsOfEachFamilyGoInOneBatch() throws Exception {
        start();
        SelveDexRm.CommerceProductModel product = new SelveDexRm.CommerceProductModel()
                .setProductID("p1").setProductName("Shoes").setPrice(30000).setQuantity(2)
                .setCurrency(SelveDexRm.Currency.getCurrencyByCountryCode("CN"));
        JSONObject route = new JSONObject();
        // Builds 101 route entries of 1100 characters each, so the upload must cut both the number
        // of keys and each value's length.
        for (int i = 0; i <= 100; i++) {
            route.put("leg" + i, new String(new char[1100]).replace('\0', 'x'));
        }
        SelveDexRm.event("walk_done", new SelveDexRm.AttrModel().setAttrs("steps", 1200).setAttrs("route", route));
        // Each call adds one event; after flush, all five must arrive in a single upload, in call
        // order.
        AbxCommon.purchase("o1", Collections.singletonList(product), 0, 2500, SelveDexRm.CommercePaymentMethod.CreditCard);
        AbxCommerce.addToCart(Collections.singletonList(product));
        AbxCommerce.viewHome();
        AbxGame.levelAchieved(new SelveDexRm.GameProperties.LevelAchieved().setLevel(3));
        flush();

        assertEquals(1, server.requests("POST", "/events/" + KEY).size());
        assertEquals(Arrays.asList("walk_done", "purchase", "add_to_cart", "view_home", "level_achieved"), server.eventNames());
        JSONObject custom = lastEvent("walk_done");
        assertEquals("custom", custom.getString("group"));
        // Parameters are sent as type-prefixed strings, for example long:1200 for the int steps
        // count.
        assertEquals("long:1200", custom.getJSONObject("param").getString("steps"));
        JSONObject sentRoute = new JSONObject(custom.getJSONObject("param").getString("route").substring("string:".length()));
        // The nested object arrives as a string after the prefix string:, cut to 100 keys and, as
        // leg99 shows, to 1024 characters per value.
        assertEquals(100, sentRoute.length());
        assertEquals(1024, sentRoute.getString("leg99").length());
        JSONObject item = lastEvent("add_to_cart").getJSONObject("param").getJSONArray("abx:items").getJSONObject(0);
        assertEquals("string:p1", item.getString("abx:product_id"));
        // Sales is price times quantity as a double: 30000 × 2 = 60000.0; the country code CN
        // resolves to currency CNY.
        assertEquals("double:60000.0", item.getString("abx:sales"));
        assertEquals("string:CNY", item.getString("abx:currency"));
        assertEquals("string:p1", lastEvent("purchase").getJSONObject("param").getJSONArray("abx:items").getJSONObject(0).getString("abx:product_id"));
        assertEquals("long:3", lastEvent("level_achieved").getJSONObject("param").getString("abx:level"));
    }

    @Test
    public void loginPropertiesAndLogout() throws Exception {
        start();
        SelveDexRm.login("u1");
        SelveDexRm.setAge(30);
        SelveDexRm.login("u1");
        SelveDexRm.logout();
        flush();

        // Five events arrive in call order, with both user_property_changed events between the two
        // logins.
        assertEquals(Arrays.asList("login", "user_property_changed", "user_property_changed", "login", "logout"), server.eventNames());
        List<JSONObject> events = server.events();
        assertEquals("string:u1", events.get(0).getJSONObject("user_properties").getString("user_id"));
        // The first login changes the user id, so its flag is true; the second login with the same
        // id sends false.
        assertEquals("boolean:true", events.get(0).getJSONObject("param").getString("abx:is_user_id_changed"));
        assertEquals("long:30", events.get(2).getJSONObject("user_properties").getString("age"));
        // Each property change gets its own snapshot id, and the age appears in the second one.
        assertNotEquals(events.get(1).getString("user_snapshot_id"), events.get(2).getString("user_snapshot_id"));
        assertEquals("boolean:false", events.get(3).getJSONObject("param").getString("abx:is_user_id_changed"));
        // After logout, the user properties are sent empty.
        assertEquals(0, events.get(4).getJSONObject("user_properties").length());
    }

    @Test
    public void pushControlSchedulesAndCancelsLocalPushes() throws Exception {
        start();
        // Disabling and then re-enabling push is read back through the controller singleton.
        SelveDexRm.setPushEnable(false);
        assertFalse(PushController.getInstance().isPushEnable());
        SelveDexRm.setPushEnable(true);
        SelveDexRm.setRegistrationId("token-1");
        SelveDexRm.setNotificationChannel(app, "Cherry", "Walk reminders", NotificationManager.IMPORTANCE_HIGH, true);
        SelveDexRm.setBigTextClientPushEvent(app, new SelveDexRm.BigTextPushProperties().setEventId(7).setSecond(60)
                .setTitle("Walk").setContentText("Time to walk").setBigText("10,000 steps today"), true);
        // A second push with event id 7 and false as the last argument leaves the first one in
        // place: the list still holds two entries, and the first title stays Walk.
        SelveDexRm.setBigTextClientPushEvent(app, new SelveDexRm.BigTextPushProperties().setEventId(7).setTitle("Other"), false);
        SelveDexRm.setBigPictureClientPushEvent(app, new SelveDexRm.BigPicturePushProperties().setEventId(8).setSecond(120)
                .setTitle("Run").setContentText("Race day"), true);

        JSONArray pushes = SelveDexRm.getPushEventList();
        assertEquals(2, pushes.length());
        assertEquals("Walk", pushes.getJSONObject(0).getString("title"));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Two listed pushes, two scheduled alarms.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Cancelling id 8 removes both its list entry and its alarm.
        SelveDexRm.cancelClientPushEvent(app, 8);
        assertEquals(1, SelveDexRm.getPushEventList().length());
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Waits for the controller's initialized flag, then fires the remaining alarm and idles
        // the looper; notification 7 then shows the stored title.
        waitFor(() -> PushController.getInstance().initialized);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(7);
        assertNotNull(shown);
        assertEquals("Walk", shown.extras.getString(Notification.EXTRA_TITLE));
        // The channel name set earlier is applied to the SDK's fixed push channel id.
        assertEquals("Cherry", notifications.getNotificationChannel("com.igaworks.v2.core.pushservice").getName());

        SelveDexRm.event("after_push_setup");
        flush();
        // The registration id set earlier appears in the identity block of the next upload's
        // common section.
        JSONObject identity = server.requests("POST", "/events/").get(0).body.getJSONObject("common").getJSONObject("identity");
        assertEquals("token-1", identity.getString("registration_id"));
    }

    @Test
    public void inboxNotificationIsShownWhenTheAppHasNoLaunchActivity() throws Exception {
        start();
        waitFor(() -> PushController.getInstance().initialized);
        // Removing the splash activity leaves the app with no activity to launch; the helper still
        // posts exactly one notification.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, "net.lanlalix.cherry.Activities.SplashActivity"));
        PushNotificationHelper.loadConfig(app);
        PushNotificationHelper.showInboxNotification(app);
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void sdkPushIsShownAndItsOpenTracked() throws Exception {
        start();
        launch(new Intent());
        flush();
        // A first launch and flush, then a restart, so the push open later lands in a second
        // session after end_session.
        restart();
        waitFor(() -> PushController.getInstance().initialized);
        // Campaign data for the push: notification_id 42 becomes the id the notification is posted
        // under, and the EN title becomes its title.
        JSONObject fcm = new JSONObject().put("abx:gf:campaign_id", "c1").put("abx:gf:campaign_revision_no", 3)
                .put("abx:gf:step_id", "s1").put("abx:gf:cycle_time", "t1").put("notification_id", 42)
                .put("custom_alert", new JSONObject().put("EN", new JSONObject().put("title", "Sale").put("body", "Half price")));
        // Sent explicitly to the receiver class, with the campaign JSON as an extra.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, AbxPushReceiver.class)
                .putExtra("abx:gf:fcm", fcm.toString()));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getNotification(42) != null);
        Notification shown = shadowOf(notifications).getNotification(42);
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
        // Receiving the push records one action history entry of type push.
        assertEquals(1, await((Completion<Result<List<ActionHistory>>> c) -> SelveDexRm.getAllActionHistory(Collections.singletonList("push"), c)).getOrNull().size());

        // The notification's content intent carries the open action; launching an activity with it
        // makes the SDK report the open.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(OPEN_CLICKED, tap.getAction());
        launch(new Intent(tap).setClass(app, Activity.class));
        flush();
        // One tap yields two events: push_open with the raw campaign id and open_push with the
        // type-prefixed one.
        assertEquals(Arrays.asList("first_open", "end_session", "push_open", "open_push"), server.eventNames());
        assertEquals("c1", lastEvent("push_open").getJSONObject("param").getString("abx:gf:campaign_id"));
        assertEquals("string:c1", lastEvent("open_push").getJSONObject("param").getString("abx:gf:campaign_id"));
    }

    @Test
    public void deeplinkActivityTracksTheLinkAndOpensTheApp() throws Exception {
        start();
        launch(new Intent());
        flush();
        restart();
        List<String> links = new CopyOnWriteArrayList<>();
        // The listener gets the full link, ad key included, while the started activity gets it
        // with abx_tid removed.
        SelveDexRm.setDeeplinkListener(links::add);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cherry://open?page=home&abx_tid=ad1"))
                .setClass(app, AbxDefaultDeeplinkActivity.class);
        ActivityController<AbxDefaultDeeplinkActivity> deeplink = Robolectric.buildActivity(AbxDefaultDeeplinkActivity.class, link).setup();

        // The deeplink activity starts the web activity with the cleaned link and finishes itself.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("net.lanlalix.cherry.Activities.WebActivity", next.getComponent().getClassName());
        assertEquals("cherry://open?page=home", next.getDataString());
        assertTrue(deeplink.get().isFinishing());
        flush();
        assertEquals(Arrays.asList("first_open", "end_session", "deeplink_open"), server.eventNames());
        JSONObject open = lastEvent("deeplink_open");
        // abx_tid from the link is reported as the deeplink ad key.
        assertEquals("ad1", open.getJSONObject("param").getString("abx:deeplink_adkey"));
        assertEquals(Collections.singletonList("cherry://open?page=home&abx_tid=ad1"), links);
    }

    @Test
    public void actionHistoryAndInAppMessages() throws Exception {
        // One modal message is queued on the server before start, so the automatic fetch at start
        // returns it.
        server.inAppMessages.put(new JSONObject().put("campaign_id", "iam1").put("type", "modal"));
        List<Result<Empty>> autoFetched = new CopyOnWriteArrayList<>();
        SelveDexRm.setDfnInAppMessageAutoFetchListener(autoFetched::add);
        start();
        // a fetch that an earlier test left running may report its failure to this listener first
        waitFor(() -> autoFetched.stream().anyMatch(Result::isSucceeded));
        List<DfnInAppMessage> messages = await((Completion<Result<List<DfnInAppMessage>>> c) -> SelveDexRm.getAllInAppMessage(c)).getOrNull();
        assertEquals("iam1", messages.get(0).campaignId);
        // Opening a known campaign succeeds and marks it opened; an unknown id fails.
        assertTrue(await((Completion<Result<Empty>> c) -> SelveDexRm.openInAppMessage("iam1", c)).isSucceeded());
        assertFalse(await((Completion<Result<Empty>> c) -> SelveDexRm.openInAppMessage("none", c)).isSucceeded());
        assertTrue(await((Completion<Result<List<DfnInAppMessage>>> c) -> SelveDexRm.getAllInAppMessage(c)).getOrNull().get(0).isOpened);

        SelveDexRm.login("u1");
        SelveDexRm.event("walk_done");
        flush();
        // Adds a local entry of type push; it is the one left after synced entries are cleared.
        SelveDexRm.insertPushData(Collections.singletonMap("abx:gf:fcm", "{\"abx:gf:campaign_id\":\"c9\"}"));
        List<String> types = Arrays.asList("walk_done", "login");
        // The fetch by user returns both types, with walk_done, sent after login, first.
        List<ActionHistory> fetched = await((Completion<Result<List<ActionHistory>>> c) -> SelveDexRm.fetchActionHistoryByUserId("u1", types, c)).getOrNull();
        assertEquals(Arrays.asList("walk_done", "login"), Arrays.asList(fetched.get(0).actionType, fetched.get(1).actionType));
        assertTrue(fetched.get(0).isServerSynced);
        // Arguments 1 and 1 return login, the second entry of the fetch above.
        List<ActionHistory> page = await((Completion<Result<List<ActionHistory>>> c) -> SelveDexRm.getActionHistory(1, 1, types, c)).getOrNull();
        assertEquals("login", page.get(0).actionType);

        // Deletes by user id and the first entry's timestamp, leaving one entry for the user.
        assertTrue(await((Completion<Result<Empty>> c) -> SelveDexRm.deleteActionHistory("user_id", "u1", fetched.get(0).timeStamp, c)).isSucceeded());
        assertEquals(1, await((Completion<Result<List<ActionHistory>>> c) -> SelveDexRm.fetchActionHistoryByUserId("u1", types, c)).getOrNull().size());
        // Clearing synced entries locally leaves only the push entry, since the flushed events
        // were synced.
        assertTrue(await((Completion<Result<Empty>> c) -> SelveDexRm.clearSyncedActionHistoryInLocalDB(c)).isSucceeded());
        List<ActionHistory> local = await((Completion<Result<List<ActionHistory>>> c) -> SelveDexRm.getAllActionHistory(null, c)).getOrNull();
        assertEquals(1, local.size());
        assertEquals("push", local.get(0).actionType);

        assertTrue(await((Completion<Result<Empty>> c) -> SelveDexRm.deleteAllActionHistoryByUserId("u1", c)).isSucceeded());
        assertEquals(0, await((Completion<Result<List<ActionHistory>>> c) -> SelveDexRm.fetchActionHistoryByUserId("u1", types, c)).getOrNull().size());
    }

    @Test
    public void privacyAndControl() throws Exception {
        start();
        // MIN makes the SDK upload on its own, without a flush; the test waits for the ten ticks
        // to reach the server.
        SelveDexRm.setEventUploadCountInterval(SelveDexRm.SelveDexEventUploadCountInterval.MIN);
        SelveDexRm.setLocation(37.5, 127.0);
        for (int i = 0; i < 10; i++) {
            SelveDexRm.event("tick");
        }
        waitFor(() -> server.events().size() == 10);
        // The location set first travels with the events, with latitude 37.5 on the first one.
        assertEquals(37.5, server.events().get(0).getJSONObject("location").getDouble("lat"), 0.0);
        SelveDexRm.setEventUploadCountInterval(SelveDexRm.SelveDexEventUploadCountInterval.NORMAL);
        SelveDexRm.setEnableLocationListening(false);

        CountDownLatch deleted = new CountDownLatch(1);
        // Deletion posts type delete to the action endpoint, fires the success callback and
        // disables the SDK. The event sent while stopped never reaches the server, as the count of
        // 11 below shows.
        SelveDexRm.deleteUserDataAndStopSDK(KEY, deleted::countDown, null);
        assertTrue(deleted.await(20, TimeUnit.SECONDS));
        assertEquals("delete", server.requests("POST", "/action/delete").get(0).body.getString("type"));
        assertTrue(SelveDexRm.isSelvedexDisabled());
        SelveDexRm.event("while_stopped");

        CountDownLatch restarted = new CountDownLatch(1);
        // Restart posts once to the restart endpoint and enables the SDK again.
        SelveDexRm.restartSDK(KEY, restarted::countDown, null);
        assertTrue(restarted.await(20, TimeUnit.SECONDS));
        assertEquals(1, server.requests("POST", "/action/restart").size());
        assertFalse(SelveDexRm.isSelvedexDisabled());
        SelveDexRm.event("after_restart");
        flush();
        // Index 10 is the eleventh event, right after the ten ticks, so while_stopped was dropped.
        // With location listening off, no location is attached.
        assertEquals("after_restart", server.eventNames().get(10));
        assertTrue(lastEvent("after_restart").isNull("location"));
        assertEquals(11, server.events().size());

        // The forget-me request is an erasure sent in the background; it disables the SDK, so a
        // later event is never uploaded.
        SelveDexRm.gdprForgetMe(app);
        waitFor(() -> server.requests("POST", "/subject-request").size() == 1);
        assertEquals("erasure", server.requests("POST", "/subject-request").get(0).body.getString("subject_request_type"));
        assertTrue(SelveDexRm.isSelvedexDisabled());
        SelveDexRm.event("forgotten");
        flush();
        assertFalse(server.eventNames().contains("forgotten"));
    }
}
