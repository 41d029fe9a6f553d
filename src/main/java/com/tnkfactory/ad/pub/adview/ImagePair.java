/*
 * Holds up to two bitmaps loaded from a comma-separated URL string; entries past the second are
 * ignored. A null or empty string leaves both images null, and the second constructor wraps one
 * ready bitmap.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.graphics.Bitmap;

public class ImagePair {
    public Bitmap firstImage = null;
    public Bitmap secondImage = null;

    public ImagePair(Context ctx, String srcUrl) {
        if (srcUrl != null && srcUrl.length() != 0) {

            String[] imageUrlArr = srcUrl.split(",");
            if (imageUrlArr.length > 0)
                this.firstImage = ImageLoader.loadBitmap(ctx, imageUrlArr[0].replace("http:", "https:"));
            if (imageUrlArr.length > 1)
                this.secondImage = ImageLoader.loadBitmap(ctx, imageUrlArr[1].replace("http:", "https:"));
        }
    }

    public ImagePair(Bitmap firstImage) {
        this.firstImage = firstImage;
    }
}
