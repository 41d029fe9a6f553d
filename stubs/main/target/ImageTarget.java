package target;

import android.widget.ImageView;

/** Stands in for the image-loading library's target that shows a resource in an ImageView. */
public abstract class ImageTarget implements Target {
    public final ImageView view;

    protected ImageTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadCleared() {
        view.setImageDrawable(null);
    }
}
