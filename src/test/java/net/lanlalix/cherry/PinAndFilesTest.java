/*
 * Covers three bridge jobs on the web screen that return their results as JavaScript: the native
 * PIN pad, downloads through the download manager, and base64 pictures that the page saves to the
 * media store or shares. setUp launches to WebActivity on the BackendServer and ends with
 * device.web(), which takes the launch's lines. Each test's web() therefore holds only what its
 * own calls sent. Results are checked as the exact list of js lines the page received.
 */
package net.lanlalix.cherry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import host.BackendServer;
import host.Device;

import net.lanlalix.cherry.Activities.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The web screen's PIN pad, the page's downloads, and its pictures saved to the gallery or shared. */
@RunWith(RobolectricTestRunner.class)
public class PinAndFilesTest {
    private static final String BASE = "http://localhost:18080";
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
        assertTrue(device.top() instanceof WebActivity);
        device.web();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pinPadFillsTheCirclesAndHandsThePinToThePage() throws Exception {
        device.call("Android", "openNumberPad");
        // The PIN holds six digits. Seven keys give six fillCircles calls and passComplete, and
        // the seventh digit is not kept, as getTmpPass later returns 123456.
        device.type("1234567");
        assertEquals(said.toString(), Arrays.asList("js fillCircles(1);", "js fillCircles(2);", "js fillCircles(3);", "js fillCircles(4);",
                "js fillCircles(5);", "js fillCircles(6);", "js passComplete();"), device.web());
        // getTmpPass calls the named function with the PIN as a quoted string. clearTmpPass
        // empties the PIN and resets the circles to 0.
        device.call("Android", "getTmpPass", "onPin");
        device.call("Android", "clearTmpPass");
        assertEquals(Arrays.asList("js onPin('123456');", "js fillCircles(0);"), device.web());
        device.call("Android", "closeNumberPad");
        // With the pad closed, a key press sends nothing to the page.
        device.type("1");
        assertTrue(device.web().isEmpty());
    }

    @Test
    public void downloadsLandInDownloadsAndTellThePage() throws Exception {
        device.call("Android", "downloadManager", "onDownload", BASE + "/public/terms", "terms.html");
        // A download ends only when the device completes it, and only then does the page get its
        // callback.
        device.completeDownloads();
        // S marks success. The file lands in the public Downloads folder under the given name,
        // with the server's page as its content.
        assertEquals(Arrays.asList("js onDownload('S');"), device.web());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "terms.html");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("<h1>/public/terms</h1>"));
        device.call("Android", "downloadManager", "onDownload", BASE + "/nothing/here", "none.html");
        device.completeDownloads();
        // The server has no page at /nothing/here, so the callback gets F.
        assertEquals(Arrays.asList("js onDownload('F');"), device.web());
    }

    @Test
    public void picturesGoToTheCherryAlbumOrAreShared() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // An 8 by 6 PNG turned into a data URL. NO_WRAP keeps the base64 on one line.
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // the gallery's first picture: the first row that the app adds to the media store
        ShadowContentResolver media = shadowOf(device.app.getContentResolver());
        // Registering the stream before the save is what lets the test read the bytes the app
        // writes.
        media.registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "1"), album);
        // saveBase64Pic returns true when the save succeeds.
        assertEquals(true, device.call("Android", "saveBase64Pic", dataUrl));
        assertEquals("Cherry", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.ALBUM));
        assertTrue(album.toString("ISO-8859-1").startsWith("\u0089PNG"));

        device.call("Android", "shareBase64Pic", dataUrl);
        // The share goes out as the last intent sent outside the app, and the actual send intent
        // sits in its EXTRA_INTENT.
        Intent share = device.outside.get(device.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // The picture is written to images/shared_image.png in the cache and shared by a content
        // URI under the app's provider authority.
        assertEquals(Uri.parse("content://net.lanlalix.cherry.e4netflavor.provider/images/shared_image.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(device.app.getCacheDir(), "images/shared_image.png").length() > 0);
    }
}
