/*
 * Runs the wallet's bridge calls end to end: a simulated device loads the app against a local
 * backend on port 18080. Each test then checks the backend's recorded requests, the script the
 * device ran in the web view, cookies and outside intents. Setup grants permissions, stores the
 * PIN hash, registers wallet 0xabc with a three-word seed and drains the web output, so every test
 * starts from a registered wallet. Tests call device.web() to take and drop earlier output before
 * the step they check.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.CookieManager;

import host.BackendServer;
import host.Device;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The wallet's jobs on the page's `Android` bridge against the backend: register, recover, log-in, payment, challenges. */
@RunWith(RobolectricTestRunner.class)
public class WalletServerTest {
    /**
     * BASE is the address the backend listens on; cookie and URL checks match against it.
     */
    private static final String SEED = "apple banana cherry", BASE = "http://localhost:18080";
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
        device.call("Android", "savePasswordHash", "123456");
        device.call("Android", "register", "0xabc", "alice", SEED, "1", "2");
        device.web();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with the PIN stored in setup and fails the test unless the bridge returns true.
     */
    private void login() throws Exception {
        assertEquals(true, device.call("Android", "login", "123456"));
    }

    @Test
    public void registerThenLoginChecksThePinSetsTheCookieAndRedirects() throws Exception {
        JSONObject user = server.users.get("0xabc");
        assertEquals("alice", user.getString("nickName"));
        // The backend records the seed's SHA-256 hex digest as its hash.
        assertEquals(sha256Hex(SEED), user.getString("mnemonicWordsHash"));

        // With auto-login off, a wrong PIN on both the plain and the QR login counts two failures
        // and sends nothing to either login endpoint.
        device.call("Android", "setAutoLogin", "N");
        assertEquals(false, device.call("Android", "login", "999999"));
        device.call("Android", "webLogin", "t1", "999999");
        assertEquals(2, device.call("Android", "getIncorrectPassCount"));
        assertTrue(server.requests("/public/member/loginUser").isEmpty());
        assertTrue(server.requests("/public/member/loginUserQrcode").isEmpty());

        login();
        // A correct PIN makes the page check the allowance with the address and seed, and leaves a
        // 64-hex access_token cookie for the backend.
        assertEquals(List.of("js donate.loginAllowanceCheck('0xabc','" + SEED + "');"), device.web());
        assertTrue(CookieManager.getInstance().getCookie(BASE).matches(".*access_token=[0-9a-f]{64}.*"));
        device.call("Android", "loginRedirect", SEED);
        String post = device.web().get(0);
        // The redirect posts the address and a signature to the main-page login endpoint.
        assertTrue(post, post.startsWith("post " + BASE + "/public/member/loginUserGoMain address=0xabc&signature="));

        device.call("Android", "webLogin", "t1", "123456");
        assertEquals("t1", server.requests("/public/member/loginUserQrcode").get(0).json().getString("topic"));
        // Once an auto-auth value is set, the unity QR login sends it as loginToken along with the
        // topic.
        device.call("Android", "setAutoAuthVal", "auto-1");
        device.call("Android", "webLoginUnity", "t2");
        assertEquals("{\"loginToken\":\"auto-1\",\"topic\":\"t2\"}", server.requests("/public/member/loginUserQrcodeUnity").get(0).body);
        // Registering the same address again is refused with an alert.
        device.call("Android", "register", "0xabc", "alice", SEED, "1", "2");
        assertEquals(List.of("js fnAlertPopup(false, 'This wallet is already registered.')"), device.web());
    }

    @Test
    public void theNextLaunchOfARegisteredWalletOpensTheLoginPage() throws Exception {
        // After the process ends and the app relaunches, the registered wallet makes the app load
        // the backend's login page.
        device.endProcess();
        device.launch();
        device.advance(3000);
        assertTrue(said.toString(), said.contains("web url " + BASE + "/public/member/loginUserPage"));
    }

    @Test
    public void recoverWithTheWrongSeedFailsAndItsKeyIsRefusedUntilTheRightSeedRecovers() throws Exception {
        // A wrong seed fails recovery, and a login afterwards shows the login error instead of
        // proceeding.
        device.call("Android", "recover", "0xabc", "wrong seed");
        assertEquals(List.of("js fnAlertPopup(false)"), device.web());
        login();
        assertEquals(List.of("js loginErrorAlert();"), device.web());
        // Recovering another address with the right seed also fails, and login then reports the
        // recovered alert.
        device.call("Android", "recover", "0xother", SEED);
        login();
        assertEquals(List.of("js fnAlertPopup(false)", "js recoveredAlert();"), device.web());

        device.call("Android", "recover", "0xabc", SEED);
        // The right seed succeeds, handing the page two 64-hex values; it also restores the
        // nickname and lets login continue normally.
        assertTrue(device.web().get(0).matches("js fnAlertPopup\\(true,'[0-9a-f]{64}','[0-9a-f]{64}'\\)"));
        assertEquals("alice", device.call("Android", "getNickname"));
        login();
        assertEquals(List.of("js donate.loginAllowanceCheck('0xabc','" + SEED + "');"), device.web());

        // With the backend stopped, recovery fails even with the right seed.
        server.stop();
        device.call("Android", "recover", "0xabc", SEED);
        assertEquals(List.of("js fnAlertPopup(false)"), device.web());
    }

    @Test
    public void convertMemberHandsTheSeedOnlyToTheServersPages() throws Exception {
        String ph = (String) device.call("Android", "getPasswordHash");
        device.call("Android", "convertMember", "cb");
        assertEquals(List.of("js cb('" + SEED + "', '" + ph + "');"), device.web());
        // Once the web view leaves the backend's origin, convertMember runs nothing; the load's
        // own output is discarded first.
        device.webView().loadUrl("http://elsewhere.example/");
        device.web();
        device.call("Android", "convertMember", "cb");
        assertEquals(List.of(), device.web());
    }

    @Test
    public void paymentNeedsALogInThenOpensTheBrowserWithTheServersToken() throws Exception {
        // Without a login, the payment call shows a server-error alert and starts no outside
        // activity.
        device.call("Android", "openInExtBrowserForDonate", "https://pay.test/x");
        assertEquals(List.of("js cmmPop.alertPopup('서버 처리 중 문제가 발생했습니다. 잠시 후 다시 시도해주세요.')"), device.web());
        assertTrue(device.outside.isEmpty());

        login();
        device.call("Android", "openInExtBrowserForDonate", "https://pay.test/x");
        String url = device.outside.get(0).getDataString();
        String ph = (String) device.call("Android", "getPasswordHash");
        // The outside URL goes through the backend's redirect with a 64-hex token, the seed words
        // joined by hyphens and the PIN hash.
        assertTrue(url, url.matches(BASE + "/public/webRedirect\\?url=https://pay.test/x&token=[0-9a-f]{64}"
                + "&sid=apple-banana-cherry&ph=" + ph));
    }

    @Test
    public void challengeIsKeptAndItsBetIsSealedWithItsKey() throws Exception {
        login();
        // Creating a challenge writes a row with the wallet address, a bet of 50 and agree stored
        // as 1.
        device.call("Android", "createChallenge", "0xcamp", "2024-01-01", "2024-01-31", "walk", "none", "true", "50");
        // Reads the challenge row straight from the app database's SQLite handle.
        SQLiteDatabase db = ((a1.a_2) net.lanlalix.cherry.Database.MainDatabase.getInstance(device.app).a).a;
        Cursor row = db.rawQuery("SELECT pubKeyHash, pubKey, walletAddress, betAmount, agree FROM challenge", null);
        assertTrue(row.moveToFirst());
        String hash = row.getString(0), key = row.getString(1);
        assertEquals("0xabc 50 1", row.getString(2) + " " + row.getInt(3) + " " + row.getInt(4));
        row.close();

        device.web();
        // prepareBet with the stored key hash hands the page the seed and a JSON body holding the
        // wallet address, key hash and amount.
        device.call("Android", "prepareBet", hash, key, "30", "true");
        String bet = device.web().get(0);
        assertTrue(bet, bet.startsWith("js challenge.makeChallengeBet('" + SEED + "', {\"walletAddr\":\"0xabc\",\"pubKeyHash\":\"" + hash));
        assertTrue(bet, bet.contains("\"impactTokenAmt\":\"30\""));
        said.clear();
        // An unknown key hash produces only a toast about the server connection.
        device.call("Android", "prepareBet", "0xunknown", key, "30", "true");
        assertEquals(List.of("toast: 서버 연결에 문제가 있습니다."), said);
    }

    @Test
    public void betResultAndDonateReachTheServerAndThePage() throws Exception {
        login();
        device.web();
        device.call("Android", "prepareDonate", "30");
        String approve = device.web().get(0);
        assertTrue(approve, approve.startsWith("js donate.approve('" + SEED + "', {\"walletAddr\":\"0xabc\",\"donateAmount\":\"30\","));
        device.call("Android", "sendBetResult", "0xtx", "won", "call me", "true");
        assertEquals(List.of("js bettingCallback();"), device.web());
        // The bet result is posted to the betting endpoint with the transaction hash and the
        // access_token cookie set by login.
        BackendServer.Received sent = server.requests("/luniverse/challenge/priv/betting").get(0);
        assertEquals("0xtx", sent.json().getString("chBettingTxHash"));
        assertTrue(sent.cookie.startsWith("access_token=") && sent.cookie.length() > 20);
    }

    @Test
    public void makeMerkleHashesTheRootOfTheTwoHashes() throws Exception {
        // With an empty second argument, the result equals the SHA-256 of no bytes, not a hash
        // derived from the first argument.
        assertEquals(sha256Hex(""), device.call("Android", "makeMerkle", "abc", ""));
        // Builds the expected value: the 32-byte SHA-256 of abc, then hex 00ff as two bytes,
        // giving 34 bytes that are hashed again.
        byte[] joined = MessageDigest.getInstance("SHA-256").digest("abc".getBytes());
        joined = java.util.Arrays.copyOf(joined, 34);
        joined[32] = 0;
        joined[33] = (byte) 0xff;
        assertEquals(hex(MessageDigest.getInstance("SHA-256").digest(joined)), device.call("Android", "makeMerkle", "abc", "00ff"));
    }

    private static String sha256Hex(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")));
    }

    /**
     * Lower-case hex, two digits per byte, matching the format the bridge returns.
     */
    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }
}
