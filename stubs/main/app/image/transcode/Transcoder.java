// Stands in for an image loader internal (drawable transcoder) that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.image.ImageResource;
import app.image.options.ImageOptions;

public interface Transcoder {
    ImageResource<BitmapDrawable> toBitmapDrawable(ImageResource<Bitmap> resource, ImageOptions options);
}
