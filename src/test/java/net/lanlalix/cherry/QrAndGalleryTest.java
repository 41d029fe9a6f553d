/*
 * Drives the page's QR scan and picture pick through the screens they open and back to the web
 * screen. Each helper notes the size of said before acting and keeps only the later lines that
 * start with "web ". A check therefore sees exactly what the WebView received for that one action.
 * scan calls startQRCodeScan with the callback onQr and feeds the text to the capture screen, and
 * the test then reads which branch the app took.
 */
package net.lanlalix.cherry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import host.BackendServer;
import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The page's QR scan and gallery pick, from the web screen through the capture and crop screens and back. */
@RunWith(RobolectricTestRunner.class)
public class QrAndGalleryTest {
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
        device.web();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the page's WebView got since the mark in {@link #said}. */
    private List<String> webSince(int mark) {
        List<String> web = new ArrayList<>();
        for (String line : said.subList(mark, said.size())) if (line.startsWith("web ")) web.add(line.substring(4));
        return web;
    }

    /** What the page's WebView got from a scan of this text. */
    private List<String> scan(String text) throws Exception {
        int mark = said.size();
        device.call("Android", "startQRCodeScan", "onQr");
        device.scan(text);
        return webSince(mark);
    }

    @Test
    public void scannedCodesTakeTheirBranches() throws Exception {
        // The wallet address saved here is the one a qrId 2 code's walletAdres is compared with.
        device.call("Android", "saveWalletAddress", "0xmine");
        List<String> web = scan("{\"qrId\":2,\"walletAdres\":\"0xmine\",\"rk\":\"rk7\"}");
        // A matching code starts the server's QR flow once, with its rk in the path.
        assertEquals(1, server.requests("/public/qrcode/start/rk7").size());
        assertEquals(said.toString(), 1, web.size());
        // The code's JSON reaches onQr inside a JavaScript string, so its quotes around rk and rk7
        // arrive escaped with backslashes.
        assertTrue(web.get(0), web.get(0).matches("js onQr\\(\".*\\\\\"rk\\\\\":\\\\\"rk7\\\\\".*\\)"));

        // A code for another wallet sends nothing to the page and makes no server request.
        assertEquals(List.of(), scan("{\"qrId\":2,\"walletAdres\":\"0xother\",\"rk\":\"rk8\"}"));
        assertEquals(0, server.requests("/public/qrcode/start/rk8").size());

        assertEquals(List.of("url http://localhost:18080/public/qr?x=1"), scan("http://localhost:18080/public/qr?x=1"));
        // A link to another host raises the page's alert popup instead of loading. The next line
        // shows that the server address appearing only in the query string does not count as the
        // server.
        assertTrue(scan("https://elsewhere.example/x").get(0).startsWith("js cmmPop.alertPopup("));
        assertTrue(scan("https://elsewhere.example/?r=http://localhost:18080").get(0).startsWith("js cmmPop.alertPopup("));
        // Plain text goes to the callback unchanged.
        assertEquals(List.of("js onQr(\"hello\")"), scan("hello"));
    }

    @Test
    public void pickedPictureComesBackCroppedToTheGalleryCallback() throws Exception {
        File picture = new File(device.app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both pick entry points must reach the same callback with a cropped image.
        for (String pick : new String[]{"getPicDeprecated", "getPic"}) {
            int mark = said.size();
            device.call("Android", pick, "onPic");
            device.pick(Uri.fromFile(picture));
            List<String> web = webSince(mark);
            assertEquals(said.toString(), 1, web.size());
            // The argument must be base64 text. The character class also allows whitespace, in
            // case the text wraps.
            assertTrue(web.get(0), web.get(0).matches("js onPic\\('[A-Za-z0-9+/=\\s]+'\\)"));
        }
        // The crop leaves its output in the cache as cropped2.
        assertTrue(new File(device.app.getCacheDir(), "cropped2").length() > 0);
    }
}
