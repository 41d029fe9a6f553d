/*
 * Robolectric tests of the step counts as they run from app launch. setUp starts BackendServer on
 * port 18080, launches the app, lets three seconds pass, grants permissions and checks that the
 * web screen is on top. Each test starts the walk or the run through the "Android" bridge, feeds
 * sensor totals with device.steps, and reads the count both from its notification (14 for the
 * walk, 13 for the run) and from the bridge. The tests also check that counts survive a boot
 * broadcast, and that the run stops counting at its end time and ends the service an hour later.
 */
package net.lanlalix.cherry.cherryrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The page starts the walk and run counts; the step sensor's totals reach the notifications and the page. */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {
    /**
     * One hour in milliseconds, used for the run's start and end times and for moving the clock.
     */
    private static final long HOUR = 3600_000L;
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        device = new Device(said::add);
        device.launch();
        // Three seconds of simulated time let the launch move on; the assert below prints said if
        // the web screen is still not on top.
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(said.toString(), device.top() instanceof WebActivity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String notification(int id) {
        for (Device.Notification n : device.notifications()) if (n.id == id) return n.text;
        return null;
    }

    private Object walked() throws Exception {
        return device.call("Android", "getCherryWalkCount");
    }

    @Test
    public void walkCountShowsInTheNotificationAndOnThePage() throws Exception {
        device.call("Android", "startCherryWalkService", "user1");
        // Starting the walk makes exactly one request to /public/chywlk/prop.
        assertEquals(1, server.requests("/public/chywlk/prop").size());
        // 1000 is the baseline, so the total 1120 counts 120 steps.
        device.steps(1000);
        device.steps(1120);
        assertEquals("120", notification(14));
        assertEquals(120, walked());
        // past a reward unit (1000): the reward branch runs as the code stands
        device.steps(2005);
        // 2005 - 1000 = 1005, shown in the notification with a thousands separator.
        assertEquals("1,005", notification(14));
        assertEquals(1005, walked());
    }

    @Test
    public void walkCountCarriesOverABootAndCountsOn() throws Exception {
        device.call("Android", "startCherryWalkService", "user1");
        device.steps(1000);
        device.steps(1120);
        device.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The 120 steps counted before the boot are kept.
        assertEquals(120, walked());
        // the sensor counts from zero again after the boot
        device.steps(30);
        // The sensor starts again from zero after the boot, so its total 30 is added: 120 + 30 =
        // 150.
        assertEquals("150", notification(14));
        assertEquals(150, walked());
    }

    @Test
    public void runCountsUntilItsEndTimeAndCarriesOverABoot() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long now = System.currentTimeMillis();
        device.call("Android", "startCherryRunService", format.format(new Date(now + HOUR)),
                format.format(new Date(now + 2 * HOUR)));
        device.steps(60);
        device.steps(100);
        // 100 - 60 = 40 steps, with 60 as the baseline.
        assertEquals("40", notification(13));
        assertEquals(40, device.call("Android", "getCherryRunCount"));
        device.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // After the boot the sensor's total 10 adds to the kept 40, which gives 50.
        device.steps(10);
        assertEquals(50, device.call("Android", "getCherryRunCount"));
        // the end time's alarm stops the count; the later one ends the service
        device.advance(HOUR + 60_000);
        device.steps(50);
        // Steps after the end time's alarm are not counted, so the count stays 50.
        assertEquals(50, device.call("Android", "getCherryRunCount"));
        device.advance(HOUR);
        // After another hour the run's service is gone and its notification (13) is cleared.
        assertFalse(device.services.containsKey(net.lanlalix.cherry.cherryrun.Services.CherryRunService.class.getName()));
        assertEquals(null, notification(13));
    }
}
