package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the barcode library's capture screen. The camera is a device: what it sees is the picture
 * that the host puts in {@link #cameraImage}. On resume the screen decodes that picture with the ZXing
 * reader; with a code in it, it finishes with the SCAN_RESULT extras, otherwise it keeps waiting (back
 * cancels, as on a device).
 */
public class CaptureActivity extends Activity {
    /** The picture in front of the camera; null while it sees nothing. */
    public static volatile Bitmap cameraImage;

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap frame = cameraImage;
        if (frame == null) {
            return;
        }
        Intent request = getIntent();
        Result result = decode(frame, request.getStringExtra("SCAN_FORMATS"));
        if (result == null) {
            return;
        }
        Intent data = new Intent(request.getAction());
        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        data.putExtra("SCAN_RESULT", result.getText());
        data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
        if (result.getRawBytes() != null && result.getRawBytes().length > 0) {
            data.putExtra("SCAN_RESULT_BYTES", result.getRawBytes());
        }
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata != null) {
            Object orientation = metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) {
                data.putExtra("SCAN_RESULT_ORIENTATION", ((Number) orientation).intValue());
            }
            Object level = metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (level != null) {
                data.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", level.toString());
            }
        }
        if (request.getBooleanExtra("BARCODE_IMAGE_ENABLED", false)) {
            try {
                File file = File.createTempFile("barcodeimage", ".jpg", getCacheDir());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                data.putExtra("SCAN_RESULT_IMAGE_PATH", file.getAbsolutePath());
            } catch (IOException e) {
                // the result goes back without the picture
            }
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The code in the picture, of one of the comma-separated formats (all when none are named), or null. */
    private static Result decode(Bitmap frame, String formats) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats != null) {
            List<BarcodeFormat> possible = new ArrayList<>();
            for (String format : formats.split(",")) {
                possible.add(BarcodeFormat.valueOf(format.trim()));
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        }
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
