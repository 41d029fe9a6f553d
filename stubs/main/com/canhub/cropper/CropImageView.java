package com.canhub.cropper;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Stands in for the cropper library's crop view: its guideline modes, its result, and the crop itself. */
public class CropImageView {
    public enum Guidelines {
        ON
    }

    /** The cropped picture's Uri, or the error that stopped the crop. */
    public static class CropResult {
        public final Uri uri;
        public final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /**
     * The picture at {@code source}, cut to the largest centred rectangle of the aspect x:y, the window a
     * crop starts with (the whole picture when no aspect is given).
     */
    public static Bitmap cropCenter(ContentResolver resolver, Uri source, int aspectX, int aspectY) throws IOException {
        Bitmap picture;
        try (InputStream in = resolver.openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Not a picture: " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
        }
        return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
    }
}
