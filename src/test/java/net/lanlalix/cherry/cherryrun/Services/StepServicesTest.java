package net.lanlalix.cherry.cherryrun.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.e4netflavor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;

import java.net.ServerSocket;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.AppPreferences;

/** The page's walk and run counts on the web screen: the step sensor's events, the day's end, the run's end, a reboot. */
@RunWith(RobolectricTestRunner.class)
public class StepServicesTest {
    final List<String> said = new ArrayList<>();
    final BackendServer server = new BackendServer();
    Device device;
    AppPreferences prefs;
    SensorManager sensors;
    final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server.start(port);
        device = new Device(said::add);
        prefs = new AppPreferences(device.app);
        prefs.putString(R.string.SP_admin_base_url_save, "http://127.0.0.1:" + port);
        sensors = (SensorManager) device.app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(stepSensor);
        device.open(new Intent(device.app, WebActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void step(long total) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(stepSensor).setValues(new float[] {total}).build());
        device.settle();
    }

    String notification(int id) {
        for (Device.Notification n : device.notifications()) if (n.id == id) return n.text;
        return null;
    }

    Object js(String method, String... args) throws Exception {
        return device.call("Android", method, args);
    }

    /** Starts the run as the page does; returns its end time. */
    long startRun() throws Exception {
        SimpleDateFormat page = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String end = page.format(new Date(now + 3_600_000));
        js("startCherryRunService", end, page.format(new Date(now + 7_200_000)));
        return page.parse(end).getTime();
    }

    /** The alarms due at that time go off (the walk's ten-minute wake alarm aside). */
    void fireAlarmsAt(long time) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.triggerAtTime == time) alarms.fireAlarm(alarm);
        }
        device.settle();
    }

    @Test
    public void walkCountShowsInTheNotificationAndOnThePage() throws Exception {
        js("startCherryWalkService", "walker@cherry");
        step(5000);
        step(6234);

        assertEquals(NumberFormat.getInstance().format(1234), notification(14));
        assertEquals(1234, js("getCherryWalkCount"));
    }

    @Test
    public void theDayEndsAtMidnightAndTheNextCountsFromZero() throws Exception {
        js("startCherryWalkService", "walker@cherry");
        step(100);
        js("setCherryWalkCount", "1000"); // the server's count for the day
        step(400);
        assertEquals(1300, js("getCherryWalkCount"));

        fireAlarmsAt(prefs.getLong(R.string.SP_cherry_walk_end_date, 0L));
        assertEquals("0", notification(14));
        step(450);
        step(500);
        assertEquals(50, js("getCherryWalkCount"));
    }

    @Test
    public void crossingARewardUnitRunsThePushBranchAsWritten() throws Exception {
        server.rewardStepUnit = 100;
        server.rewardStepEnd = 1000;
        js("startCherryWalkService", "walker@cherry"); // the page marks the walk "Y" (restarted)
        assertEquals(100, CherryWalkService.instance.rewardStepUnit);
        assertEquals(1000, CherryWalkService.instance.rewardStepEnd);

        step(0);
        step(100); // on a unit: the state values the code compares are blank, so "Y" matches none
        assertEquals("Y", prefs.getString(R.string.SP_walk_restarted, null));
        step(150); // past the unit's first tenth the state is cleared
        assertEquals("", prefs.getString(R.string.SP_walk_restarted, null));
        step(200); // on the next unit the cleared state returns before the push
        assertTrue(server.requests("/public/chywlk/reward/push").isEmpty());
        assertEquals(1, server.requests("/public/chywlk/prop").size());
    }

    @Test
    public void runCountsUntilItsEndTime() throws Exception {
        long end = startRun();
        step(1000);
        step(1250);
        assertEquals("250", notification(13));
        assertEquals(250, js("getCherryRunCount"));

        fireAlarmsAt(end);
        step(1400);
        assertEquals(250, js("getCherryRunCount"));
    }

    @Test
    public void bootBringsBothCountsBack() throws Exception {
        device.app.getSharedPreferences("js_pref", Context.MODE_PRIVATE).edit().putString("cherryRunCmpgnSn", "7").apply();
        js("startCherryWalkService", "walker@cherry");
        long end = startRun();
        step(5000);
        step(5300);
        // the reboot ends the services without their onDestroy, and clears the sensor's listeners and the alarms
        sensors.unregisterListener(CherryWalkService.instance.counter);
        sensors.unregisterListener(CherryRunService.instance.counter);
        CherryWalkService.instance = null;
        CherryRunService.instance = null;
        device.services.clear();
        AlarmManager alarms = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getScheduledAlarms().forEach(a -> alarms.cancel(a.operation));

        device.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("300", notification(14));
        step(40); // the sensor counts from the boot again
        assertEquals(340, js("getCherryWalkCount"));
        assertEquals(340, js("getCherryRunCount"));
        assertEquals("{\"cmpgnSn\":\"7\"}", server.requests("/public/cherryRun/challenge/preCmpgnJsonOptn").get(0).body);

        fireAlarmsAt(end); // the run's end time came back with it
        step(100);
        assertEquals(340, js("getCherryRunCount"));
        assertEquals(400, js("getCherryWalkCount"));
    }
}
