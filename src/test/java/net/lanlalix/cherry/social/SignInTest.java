/*
 * Robolectric tests of the bridge's social log-in and share methods, run from the launched app
 * with a signed-in test account. memberPage clears said, calls one log-in method and returns the
 * first reported line that names SocialUserPage or SocialLandingPage. With an account, that line
 * must hold the member page address with the account's id, type and URL-encoded mail; after signIn
 * with all nulls, no such line appears. The share test reads the last intent the app sent outside
 * itself.
 */
package net.lanlalix.cherry.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.BackendServer;
import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The page's social log-ins and shares, from the web screen: each log-in ends on the member page of the account. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
        // The test account: id u7, a mail, a token and an image URL; the mail and image reappear
        // URL-encoded in the page address, with @ as %40, : as %3A and / as %2F.
        device.signIn("u7", "kim@example.com", "tok-7", "http://localhost:18080/p.png");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The member page the log-in loaded, or null. */
    private String memberPage(String method) throws Exception {
        // Clearing first means only the lines this call produces are searched.
        said.clear();
        device.call("Android", method);
        for (String line : said) {
            if (line.contains("SocialUserPage") || line.contains("SocialLandingPage")) return line;
        }
        return null;
    }

    @Test
    public void kakao() throws Exception {
        String page = memberPage("kakaoLogin");
        assertTrue(String.valueOf(page), page.contains("forceAddSocialUserPage?id=u7&type=kakao&mail=kim%40example.com"));
        // The image URL comes last in the address, encoded.
        assertTrue(page, page.endsWith("&imageUrl=http%3A%2F%2Flocalhost%3A18080%2Fp.png"));
        // Signing in with all nulls leaves no account, so the log-in reaches no member page.
        device.signIn(null, null, null, null);
        assertEquals(null, memberPage("kakaoLogin"));
        // The log-in also leaves RESULT_CANCELED as the top screen's result.
        assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(device.top()).getResultCode());
    }

    @Test
    public void naver() throws Exception {
        String page = memberPage("naverLogin");
        assertTrue(String.valueOf(page), page.contains("forceAddSocialUserPage?id=u7&type=naver&mail=kim%40example.com"));
        device.signIn(null, null, null, null);
        assertEquals(null, memberPage("naverLogin"));
    }

    @Test
    public void google() throws Exception {
        String page = memberPage("googleLogin");
        assertTrue(said.toString() + page, page.contains("forceAddSocialUserPage?id=u7&type=google&mail=kim%40example.com"));
        device.signIn(null, null, null, null);
        assertEquals(null, memberPage("googleLogin"));
    }

    @Test
    public void facebook() throws Exception {
        String page = memberPage("facebookLogin");
        assertTrue(said.toString() + page, page.contains("forceAddSocialUserPage?id=u7&type=facebook&mail=kim%40example.com"));
        device.signIn(null, null, null, null);
        assertEquals(null, memberPage("facebookLogin"));
    }

    @Test
    public void sharesReachTheShareScreenWithTheLink() throws Exception {
        device.call("Android", "shareKakaoTalk", "Cherry", "http://localhost:18080/share/1");
        // device.outside keeps the intents the app sent out, so the last one belongs to this
        // share.
        Intent kakao = device.outside.get(device.outside.size() - 1);
        // This share sends the title and the link joined by a newline.
        assertEquals("Cherry\nhttp://localhost:18080/share/1", kakao.getStringExtra(Intent.EXTRA_TEXT));
        device.call("Android", "shareFacebookApi", "Walk with me", "http://localhost:18080/share/2");
        Intent facebook = device.outside.get(device.outside.size() - 1);
        // This share sends only the link, without the title "Walk with me".
        assertEquals("http://localhost:18080/share/2", facebook.getStringExtra(Intent.EXTRA_TEXT));
    }
}
