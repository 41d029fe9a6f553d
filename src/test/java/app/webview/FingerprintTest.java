/*
 * Drives the fingerprint prompt on a simulated device backed by a local server and checks that
 * each answer reaches the page's success or failure callback. Setup launches the app, grants
 * permissions and opens a scan. It then clears the captured output, so assertions see only what
 * the tests' finger events cause.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.BackendServer;
import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The page's fingerprint check: the prompt's answer reaches the page's success or failure callback. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {
    /**
     * Every line the device reports, such as script run in the web view, is added here in order.
     */
    private final List<String> said = new ArrayList<>();
    private BackendServer server;
    private Device device;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(18080);
        device = new Device(said::add);
        device.launch();
        device.advance(3000);
        device.answerPermissions(true);
        device.call("Android", "startFingerprintScan", "okFn", "failFn", "pay", "true", "false", "Pay");
        said.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNoMatchLeavesThePromptOpenAndAMatchReachesTheSuccessCallback() {
        device.finger("nomatch");
        // A non-matching finger produces no output, so the prompt is still waiting.
        assertEquals(new ArrayList<String>(), said);
        device.finger("match");
        assertEquals("[web js okFn('1');]", said.toString());
        // A match also sets the bridge's static pendingLogin flag.
        assertTrue(WebBridge2.pendingLogin);
    }

    @Test
    public void aCancelOrTheFifthNoMatchReachesTheFailureCallback() throws Exception {
        device.finger("cancel");
        assertEquals("[web js failFn('생체인증에 실패하였습니다.');]", said.toString());
        device.call("Android", "startFingerprintScan", "okFn", "failFn", "pay", "true", "false", "Pay");
        said.clear();
        // On a freshly opened scan, five non-matches in a row produce exactly one failure
        // callback.
        for (int i = 0; i < 5; i++) device.finger("nomatch");
        assertEquals("[web js failFn('생체인증에 실패하였습니다.');]", said.toString());
    }
}
