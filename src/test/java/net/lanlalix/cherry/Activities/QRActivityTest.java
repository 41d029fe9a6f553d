/*
 * Sets a generated QR image as CaptureActivity's static cameraImage, which the capture then reads.
 * It starts QRActivity with the scan intent and checks that the activity finishes at once with the
 * decoded text, the format and a saved image file. cameraImage is static, so cameraOff clears it
 * after each test so that it does not reach other tests.
 */
package net.lanlalix.cherry.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The QR scan screen that the bridge's startQRCodeScan opens reads the code in front of the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QRActivityTest {
    @After
    public void cameraOff() {
        CaptureActivity.cameraImage = null;
    }

    @Test
    public void scannedWalletCodeComesBackAsScanResult() throws Exception {
        String wallet = "{\"qrId\":2,\"walletAdres\":\"0xabc\",\"rk\":\"r1\"}";
        // The QR matrix is encoded at exactly 240 by 240, matching the pixel loop below.
        BitMatrix matrix = new QRCodeWriter().encode(wallet, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Set modules become opaque black and the rest opaque white; the array is
                // row-major, so the pixel at (x, y) sits at y * 240 + x.
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        CaptureActivity.cameraImage = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
        // the intent as WebBridge2.startQRCodeScan builds it
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), QRActivity.class)
                .setAction("com.google.zxing.client.android.SCAN")
                .putExtra("SCAN_ORIENTATION_LOCKED", true)
                .putExtra("BARCODE_IMAGE_ENABLED", true);

        // setup() runs create through resume; the scan completes within it, so the activity is
        // already finishing.
        QRActivity activity = Robolectric.buildActivity(QRActivity.class, scan).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(wallet, result.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", result.getStringExtra("SCAN_RESULT_FORMAT"));
        // The BARCODE_IMAGE_ENABLED extra makes the result carry the path of a written image file.
        assertTrue(new File(result.getStringExtra("SCAN_RESULT_IMAGE_PATH")).isFile());
    }
}
