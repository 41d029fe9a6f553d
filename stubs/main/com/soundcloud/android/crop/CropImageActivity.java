package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.canhub.cropper.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stands in for the crop library's crop screen. Nobody drags the crop window here: the picture in the
 * intent's data is cut to the window it opens with, the largest centred one of the aspect
 * {@code aspect_x}:{@code aspect_y} (by the cropper stand-in's {@link CropImageView#cropCenter}), written as
 * JPEG to the file Uri {@link MediaStore#EXTRA_OUTPUT}, and that Uri comes back; a failure comes back as {@link Crop#RESULT_ERROR} with the Throwable under "error".
 */
public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            Bitmap cropped = CropImageView.cropCenter(getContentResolver(), request.getData(),
                    request.getIntExtra("aspect_x", 0), request.getIntExtra("aspect_y", 0));
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (IOException | RuntimeException e) {
            setResult(Crop.RESULT_ERROR, new Intent().putExtra("error", e));
        }
        finish();
    }
}
