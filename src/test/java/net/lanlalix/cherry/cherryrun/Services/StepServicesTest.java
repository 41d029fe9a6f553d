/*
 * Robolectric tests that drive the page's JavaScript bridge through a simulated Device, with a
 * local BackendServer as the app's server. They cover the walk count's day rollover, the reward
 * branch, the boot-time resend of the run's pending campaign, when the boot and update receivers
 * finish their broadcast, and the release of the run's wake locks. setUp starts the server on a
 * free port and writes its address into the preferences before the web screen opens. Each test
 * then calls bridge methods through js, feeds sensor totals with device.steps, and checks
 * notifications, preferences and the requests the server recorded.
 */
package net.lanlalix.cherry.cherryrun.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.PowerManager;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.BroadcastReceiver.AppUpdateReceiver;
import net.lanlalix.cherry.BroadcastReceiver.BootReceiver;
import net.lanlalix.cherry.e4netflavor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.AppPreferences;

/** The rules under the walk count: the day's end, the reward branch, and the campaign a reboot resends. */
@RunWith(RobolectricTestRunner.class)
public class StepServicesTest {
    /**
     * Collects whatever the Device passes to the callback it is given at construction.
     */
    final List<String> said = new ArrayList<>();
    final BackendServer server = new BackendServer();
    Device device;
    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket closes at the end of the block so
        // BackendServer can bind that number itself.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server.start(port);
        device = new Device(said::add);
        prefs = new AppPreferences(device.app);
        // Written before device.open, so the server address is already in the preferences when the
        // web screen starts.
        prefs.putString(R.string.SP_admin_base_url_save, "http://127.0.0.1:" + port);
        device.open(new Intent(device.app, WebActivity.class));
    }

    @After
    public void tearDown() {
        // Stops the server after every test, because each setUp starts a new one on a new port.
        server.stop();
    }

    /**
     * Returns the text of the first shown notification with this id, or null when none has it; in
     * these tests id 14 is the walk count.
     */
    String notification(int id) {
        for (Device.Notification n : device.notifications()) if (n.id == id) return n.text;
        return null;
    }

    /**
     * Invokes a method of the "Android" JavaScript interface on the open screen with string
     * arguments and returns its result; counts come back as ints.
     */
    Object js(String method, String... args) throws Exception {
        return device.call("Android", method, args);
    }

    @Test
    public void theDayEndsAtMidnightAndTheNextCountsFromZero() throws Exception {
        js("startCherryWalkService", "walker@cherry");
        // The first sensor total, 100, is the baseline, and later totals count from it.
        device.steps(100);
        js("setCherryWalkCount", "1000"); // the server's count for the day
        // 400 - 100 = 300 new steps on top of the server's 1000 gives 1300.
        device.steps(400);
        assertEquals(1300, js("getCherryWalkCount"));

        // Moves the device clock one second past the day's end stored under
        // SP_cherry_walk_end_date, which resets the shown count to 0.
        device.advance(prefs.getLong(R.string.SP_cherry_walk_end_date, 0L) - System.currentTimeMillis() + 1000);
        assertEquals("0", notification(14));
        // After the rollover the first total, 450, is the new baseline, so 500 counts 500 - 450 =
        // 50.
        device.steps(450);
        device.steps(500);
        assertEquals(50, js("getCherryWalkCount"));
    }

    @Test
    public void crossingARewardUnitRunsThePushBranchAsWritten() throws Exception {
        // The server offers a reward every 100 steps up to 1000; the asserts below show the
        // service takes both values when it starts.
        server.rewardStepUnit = 100;
        server.rewardStepEnd = 1000;
        js("startCherryWalkService", "walker@cherry"); // the page marks the walk "Y" (restarted)
        assertEquals(100, CherryWalkService.instance.rewardStepUnit);
        assertEquals(1000, CherryWalkService.instance.rewardStepEnd);

        // Total 0 is the baseline, so the later totals equal the day's steps.
        device.steps(0);
        device.steps(100); // on a unit: the state values the code compares are blank, so "Y" matches none
        assertEquals("Y", prefs.getString(R.string.SP_walk_restarted, null));
        device.steps(150); // past the unit's first tenth the state is cleared
        assertEquals("", prefs.getString(R.string.SP_walk_restarted, null));
        device.steps(200); // on the next unit the cleared state returns before the push
        // No reward push reaches the server on this path.
        assertTrue(server.requests("/public/chywlk/reward/push").isEmpty());
    }

    @Test
    public void bootResendsTheRunsPendingCampaign() throws Exception {
        // The date pattern in which startCherryRunService receives the run's start and end from
        // the page.
        SimpleDateFormat page = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long now = System.currentTimeMillis();
        // The run starts one hour from now and ends two hours from now.
        js("startCherryRunService", page.format(new Date(now + 3_600_000)), page.format(new Date(now + 7_200_000)));
        // The campaign number goes into the page's own preference file js_pref under
        // cherryRunCmpgnSn; the assert after the boot shows that this value is sent.
        device.app.getSharedPreferences("js_pref", Context.MODE_PRIVATE).edit().putString("cherryRunCmpgnSn", "7").apply();

        device.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The first request to preCmpgnJsonOptn carries that number as the JSON body.
        assertEquals("{\"cmpgnSn\":\"7\"}", server.requests("/public/cherryRun/challenge/preCmpgnJsonOptn").get(0).body);
    }

    @Test
    public void bootAndUpdateFinishTheirBroadcastOnlyOnceTheCampaignIsSent() throws Exception {
        // Marks the run as on without starting one, so only the flag and the stored campaign
        // number are in place.
        prefs.putBoolean(R.string.SP_cherry_run_status, true);
        device.app.getSharedPreferences("js_pref", Context.MODE_PRIVATE).edit().putString("cherryRunCmpgnSn", "7").apply();
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add); // the AsyncTasks run one by one, when the test says
        String[] actions = {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED};
        // Actions and receivers pair by index: boot with BootReceiver, package update with
        // AppUpdateReceiver.
        BroadcastReceiver[] receivers = {new BootReceiver(), new AppUpdateReceiver()};
        for (int i = 0; i < actions.length; i++) {
            // Registering these instances lets the test reach each receiver's shadow and the
            // pending result of the broadcast it receives.
            device.app.registerReceiver(receivers[i], new IntentFilter(actions[i]), Context.RECEIVER_EXPORTED);
            device.app.sendBroadcast(new Intent(actions[i]));
            // Idling the main looper delivers the broadcast; the receiver's AsyncTask is queued in
            // tasks instead of running.
            shadowOf(Looper.getMainLooper()).idle();
            tasks.remove(0).run(); // the receiver's task, whose end finishes the broadcast
            // A second idle runs what the task posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The broadcast's pending result is finished only after the task has run.
            assertTrue(shadowOf(shadowOf(receivers[i]).getOriginalPendingResult()).getFuture().isDone());
            // Each pass adds one campaign request: one after the boot, two after the update.
            assertEquals(i + 1, server.requests("/public/cherryRun/challenge/preCmpgnJsonOptn").size());
        }
    }

    @Test
    public void theRunLetsGoOfItsWakeLockAtEachNewStartAndAtItsEnd() throws Exception {
        SimpleDateFormat page = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long now = System.currentTimeMillis();
        js("startCherryRunService", page.format(new Date(now + 3_600_000)), page.format(new Date(now + 7_200_000)));
        // The most recent wake lock Robolectric saw created, right after the run started.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        js("continueCherryRunService");
        // Continuing the run has released that first lock.
        assertFalse(first.isHeld());
        js("stopCherryRunService");
        // After the stop, the latest lock is not held either.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
