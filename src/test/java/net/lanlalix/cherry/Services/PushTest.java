/*
 * Checks the messaging path. Pushes given to the Device appear as notifications, and tapping one
 * opens WebActivity. An overridePath in the data picks the page loaded under the server's base
 * URL. A push may carry only data (title, body, overridePath) or only a notification title and
 * body. The second test hands a new token straight to the messaging service and reads where it
 * lands in shared preferences.
 */
package net.lanlalix.cherry.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push messages shown as notifications whose tap opens the web screen on their path, and a new token kept. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        device = new Device(said::add);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushesShowAndTheirTapOpensTheirPath() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Walk");
        data.put("body", "Your reward is in");
        data.put("overridePath", "/chywlk");
        device.push(data, null, null);
        data.put("title", "Run");
        data.put("overridePath", "/cherryRun");
        device.push(data, null, null);
        device.push(new HashMap<>(), "Notice", "Maintenance tonight");
        // The third push, which has only a notification title and body, is first in the list.
        assertEquals("Notice", device.notifications().get(0).title);

        // Tapping while no screen is open starts WebActivity.
        device.tap(new ArrayList<>(device.notifications()).get(0));
        assertTrue(device.top() instanceof WebActivity);
        // Settling lets the web screen finish starting before the next push is tapped.
        device.settle();
        device.push(data, null, null);
        device.tap(device.notifications().get(0));
        // The data now carries overridePath /cherryRun, so this tap loads that path on the open
        // screen.
        assertTrue(said.toString(), said.contains("web url http://localhost:18080/cherryRun"));
    }

    @Test
    public void aNewTokenIsSavedWhereTheAppReadsIt() throws Exception {
        device.messagingService().onNewToken("token-2");
        assertEquals("token-2", device.app.getSharedPreferences("e4net_pref", Context.MODE_PRIVATE)
                .getString("SP_FCM_instance_id", null));
    }
}
