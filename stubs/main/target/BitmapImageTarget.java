package target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stands in for the image-loading library's bitmap target of an ImageView. */
public class BitmapImageTarget extends ImageTarget {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object resource) {
        view.setImageBitmap((Bitmap) resource);
    }
}
