/*
 * Checks which analytics events reach the AnalyticsServer on port 18081 from the app's own start,
 * from deep links and from the SDK's pushes, with the backend running on 18080. Each test launches
 * to the web screen the way a user would, acts, and then compares the server's event names, in
 * order, through expectEvents. endProcess between launches makes the next launch a fresh process,
 * which is what turns the second open into end_session followed by basic_open.
 */
package net.lanlalix.cherry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import host.AnalyticsServer;
import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The analytics SDK as the app's own start runs it: opens, deep links and the SDK's pushes reach its server. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFromLauncherTest {
    /**
     * A copy-on-write list, so assertion messages can read it while lines are appended from any
     * thread.
     */
    private final List<String> said = new CopyOnWriteArrayList<>();
    private BackendServer server;
    private AnalyticsServer analytics;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        analytics = new AnalyticsServer(18081);
        device = new Device(said::add);
    }

    @After
    public void tearDown() {
        server.stop();
        analytics.stop();
    }

    private void launchToTheWebScreen() {
        device.launch();
        device.advance(3000);
        device.answerPermissions(true);
        assertTrue(said.toString(), device.top() instanceof WebActivity);
    }

    /** The SDK uploads on its own threads: the server gets these events, in this order. */
    private void expectEvents(String... names) throws InterruptedException {
        // Polls up to 400 times with 50 ms device waits, about 20 s, and stops as soon as the list
        // matches exactly. The assert then reports the final list, so extra or reordered events
        // also fail.
        for (int i = 0; i < 400 && !analytics.eventNames().equals(Arrays.asList(names)); i++) device.waitFor(50);
        assertEquals(said.toString(), Arrays.asList(names), analytics.eventNames());
    }

    @Test
    public void firstLaunchOpensFirstAndTheNextLaunchBasic() throws Exception {
        launchToTheWebScreen();
        expectEvents("first_open");
        device.endProcess();
        launchToTheWebScreen();
        expectEvents("first_open", "end_session", "basic_open");
        // The later basic_open at index 2 carries the log_id of the first_open at index 0 as
        // last_firstopen_id, which ties the two launches together.
        assertEquals(analytics.events().get(0).getString("log_id"), analytics.events().get(2).getString("last_firstopen_id"));
    }

    @Test
    public void deepLinkGoesThroughTheSdkToItsPage() throws Exception {
        launchToTheWebScreen();
        device.web();
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("cherry:///public/setleComptPage?no=3")));
        // The link is routed through the SDK's deep-link activity before the web screen loads the
        // page.
        assertTrue(said.toString(), said.contains("activity: AbxDefaultDeeplinkActivity"));
        assertTrue(said.toString(), device.web().contains("url http://localhost:18080/public/setleComptPage?no=3"));
        expectEvents("first_open", "deeplink_open");
    }

    @Test
    public void sdkPushIsShownAndItsTapOpensThePush() throws Exception {
        launchToTheWebScreen();
        // The SDK's push payload, serialized as a string under abx:gf:fcm. The notification text
        // comes from the EN entry of custom_alert and its id from notification_id.
        JSONObject fcm = new JSONObject().put("abx:gf:campaign_id", "c1").put("abx:gf:campaign_revision_no", 3)
                .put("abx:gf:step_id", "s1").put("abx:gf:cycle_time", "t1").put("notification_id", 42)
                .put("custom_alert", new JSONObject().put("EN", new JSONObject().put("title", "Sale").put("body", "Half price")));
        device.push(Collections.singletonMap("abx:gf:fcm", fcm.toString()), null, null);
        Device.Notification shown = device.notifications().get(0);
        // The id 42 comes from the payload, and Sale and Half price from its EN alert.
        assertEquals(said.toString(), "#42 Sale: Half price", shown.toString());
        // The tap happens with the process gone, so the start runs again from the notification,
        // and 3000 ms lets the splash pass.
        device.endProcess();
        device.tap(shown);
        device.advance(3000);
        expectEvents("first_open", "end_session", "push_open", "open_push");
    }
}
