// Stands in for an image loader internal (drawable transcoder) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.image.ImageResource;

public final class DrawableResources {
    public static ImageResource<BitmapDrawable> obtain(Resources resources, ImageResource<Bitmap> bitmap) {
        return null;
    }
}
