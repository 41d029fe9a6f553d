package imageloader;

import android.content.Context;

import gif.GifDrawable;
import request.RequestOptions;
import target.Target;

/** Stands in for the image-loading library's per-activity request manager. */
public final class RequestManager {
    public static final RequestOptions GIF_OPTIONS = new RequestOptions();

    static {
        GIF_OPTIONS.decodeType = GifDrawable.class;
    }

    public final ImageLoader imageLoader;
    public final Context context;

    public RequestManager(ImageLoader imageLoader, Context context) {
        this.imageLoader = imageLoader;
        this.context = context;
    }

    /** Cancels what the target waits for and takes its resource away. */
    public void clear(Target target) {
        if (target != null) {
            target.onLoadCleared();
        }
    }
}
