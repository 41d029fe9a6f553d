package target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Stands in for the image-loading library's drawable target of an ImageView: an animation is started. */
public class DrawableImageTarget extends ImageTarget {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object resource) {
        view.setImageDrawable((Drawable) resource);
        if (resource instanceof Animatable) {
            ((Animatable) resource).start();
        }
    }
}
