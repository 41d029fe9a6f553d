package imageloader;

import android.widget.ImageView;

import java.util.function.Function;

import target.DrawableImageTarget;
import target.ImageTarget;

/** Stands in for the image-loading library's shared context: how a view becomes a target. */
public final class LoaderContext {
    public final Function<ImageView, ImageTarget> targetFactory = DrawableImageTarget::new;
}
