/*
 * Loads synchronously on the caller's thread before into returns, unlike the library, which loads
 * asynchronously; only GIF requests whose model is an Integer resource id succeed here.
 */
package imageloader;

import android.content.Context;

import com.bumptech.glide.load.DataSource;

import engine.LoadException;
import gif.GifDecoder;
import gif.GifDrawable;
import gif.GifFrameLoader;
import request.BaseRequestOptions;
import request.RequestListener;
import target.ImageTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stands in for the image-loading library's request builder: {@link #into} decodes the model, tells the
 * listeners, then hands the resource to the target unless a listener took it.
 */
public class RequestBuilder<T> extends BaseRequestOptions {
    public final ImageLoader imageLoader;
    public final RequestManager requestManager;
    public final Class<T> transcodeClass;
    public final Context context;
    public final LoaderContext loaderContext;
    public Object model;
    public boolean isModelSet;
    public List<RequestListener> requestListeners;

    public RequestBuilder(ImageLoader imageLoader, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        this.imageLoader = imageLoader;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.loaderContext = imageLoader.loaderContext;
    }

    public RequestBuilder<T> apply(BaseRequestOptions options) {
        if (options.decodeType != null) {
            decodeType = options.decodeType;
        }
        if (options.signature != null) {
            signature = options.signature;
        }
        if (isSet(options.fields, TRANSFORMATION)) {
            scaleStrategy = options.scaleStrategy;
            transformation = options.transformation;
            isScaleOnly = options.isScaleOnly;
        }
        fields |= options.fields;
        return this;
    }

    public <Y extends ImageTarget> Y into(Y target, RequestListener listener, BaseRequestOptions options, Executor callbackExecutor) {
        List<RequestListener> listeners = new ArrayList<>();
        if (listener != null) {
            listeners.add(listener);
        }
        if (requestListeners != null) {
            listeners.addAll(requestListeners);
        }
        Object resource = null;
        LoadException error = null;
        GifDecoder frames = imageLoader.cached(model, options.signature);
        DataSource dataSource = frames != null ? DataSource.MEMORY_CACHE : DataSource.LOCAL;
        try {
            if (!isModelSet || options.decodeType != GifDrawable.class) {
                throw new LoadException("Only a GIF model can be loaded");
            }
            if (frames == null) {
                frames = imageLoader.decode(context, model, options.signature);
            }
            resource = new GifDrawable(new GifFrameLoader(requestManager, frames));
        } catch (LoadException e) {
            error = e;
        }
        Object result = resource;
        LoadException failure = error;
        callbackExecutor.execute(() -> {
            boolean handled = false;
            for (RequestListener l : listeners) {
                handled |= failure != null
                        ? l.onLoadFailed(failure, model, target, true)
                        : l.onResourceReady(result, model, target, dataSource, true);
            }
            // A failure never reaches the target here, whereas the library calls the target's
            // onLoadFailed when no listener handled it; isFirstResource is always passed as true.
            if (failure == null && !handled) {
                target.onResourceReady(result);
            }
        });
        return target;
    }
}
