/*
 * Reuses the scanner library's CaptureActivity unchanged, under this app's own class.
 */
package net.lanlalix.cherry.Activities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class QRActivity extends CaptureActivity {
}
