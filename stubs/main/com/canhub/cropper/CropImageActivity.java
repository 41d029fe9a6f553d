package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stands in for the cropper library's crop screen. With no source in the request it first asks for a
 * picture (ACTION_GET_CONTENT); nobody drags the crop window here, so the picture is cut to the window it
 * opens with (the options' aspect ratio when it is fixed), saved as a JPEG in the cache, and its Uri comes
 * back as {@link CropImage.ActivityResult} under "CROP_IMAGE_EXTRA_RESULT"; a failure comes back as 204.
 */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 200;
    private static final int RESULT_ERROR = 204;

    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (source != null) {
            crop(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        boolean fixed = options != null && options.fixAspectRatio;
        try {
            Bitmap cropped = CropImageView.cropCenter(getContentResolver(), source,
                    fixed ? options.aspectRatioX : 0, fixed ? options.aspectRatioY : 0);
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT",
                    new CropImage.ActivityResult(Uri.fromFile(file), null)));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(null, e)));
        }
        finish();
    }
}
