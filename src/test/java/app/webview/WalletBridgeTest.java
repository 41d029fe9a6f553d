/*
 * Checks the bridge's wallet and settings calls directly on the web activity's bridge object, with
 * the test key store installed before each test. The database singleton is reset before and after
 * each test, so every activity built opens the database afresh. The seed test closes and rebuilds
 * midway to prove the values survive.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import common.HashUtil;

import devicekeystore.AndroidKeyStoreStandIn;

import net.lanlalix.cherry.Activities.WebActivity;
import net.lanlalix.cherry.Database.MainDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page's wallet and settings calls on the bridge "Android". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletBridgeTest {

    @Before
    public void keyStore() {
        AndroidKeyStoreStandIn.install();
        MainDatabase.instance = null;
    }

    /**
     * Closes the SQLite handle held by the database instance, then drops the singleton, so a later
     * build of the activity opens the database again; the seed test also calls this midway.
     */
    @After
    public void close() {
        ((a1.a_2) MainDatabase.instance.a).a.close();
        MainDatabase.instance = null;
    }

    /**
     * Builds and fully sets up a new web activity and returns its bridge.
     */
    private static WebBridge2 webScreen() {
        return Robolectric.buildActivity(WebActivity.class).setup().get().bridge;
    }

    @Test
    public void theSeedIsKeptEncryptedAndComesBackOnlyForTheRightPin() {
        String seed = "abandon ability able about above absent absorb abstract absurd abuse access accident";
        WebBridge2 bridge = webScreen();
        bridge.savePasswordHash("123456");
        bridge.saveSeed(seed);
        // The stored value under the seed key must not contain the seed's first word, so the seed
        // is not stored as plain text.
        assertFalse(bridge.database.encStorageDao().getByKey("seed").get(0).value.contains("abandon"));

        // After closing and rebuilding, the reads below come from storage, not from the first
        // bridge.
        close();
        bridge = webScreen();
        assertEquals(HashUtil.hash("123456"), bridge.getPasswordHash());
        assertEquals(seed, bridge.getSeed("123456"));
        assertEquals("", bridge.getSeed("654321"));
        assertFalse(bridge.checkPasswordHash("654321"));
        assertFalse(bridge.checkPasswordHash("111111"));
        // Two wrong PINs count two failures; the correct PIN then resets the count to zero.
        assertEquals(2, bridge.getIncorrectPassCount());
        assertTrue(bridge.checkPasswordHash("123456"));
        assertEquals(0, bridge.getIncorrectPassCount());
    }

    @Test
    public void settingsWrittenStraightIntoTheFileAreReadThroughThePreferences() {
        WebBridge2 bridge = webScreen();
        bridge.setNotificationStatus(true);
        assertTrue(bridge.getNotificationStatus());
        bridge.setNotificationStatus(false);
        assertFalse(bridge.getNotificationStatus());
    }
}
