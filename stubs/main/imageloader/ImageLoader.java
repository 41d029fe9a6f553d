package imageloader;

import android.app.Activity;
import android.content.Context;

import cachekey.Key;
import engine.LoadException;
import gif.GifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the entry point of the image-loading library that the splash screen calls: it decodes
 * a drawable resource as GIF frames and keeps the decoded frames per model and signature.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    public final Retriever retriever = new Retriever();
    public final LoaderContext loaderContext = new LoaderContext();
    private final Map<List<Object>, GifDecoder> decoded = new ConcurrentHashMap<>();

    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Hands out the request manager of an activity. */
    public final class Retriever {
        public RequestManager get(Activity activity) {
            return new RequestManager(ImageLoader.this, activity);
        }
    }

    /** The frames of a GIF resource; null when they come from memory rather than from the resource. */
    GifDecoder cached(Object model, Key signature) {
        return decoded.get(Arrays.asList(model, signature));
    }

    GifDecoder decode(Context context, Object model, Key signature) throws LoadException {
        if (!(model instanceof Integer)) {
            throw new LoadException("No decoder for model " + model);
        }
        try (InputStream in = context.getResources().openRawResource((Integer) model)) {
            GifDecoder frames = new GifDecoder(in.readAllBytes());
            decoded.put(Arrays.asList(model, signature), frames);
            return frames;
        } catch (IOException | RuntimeException e) {
            throw new LoadException("Failed to load " + model + ": " + e.getMessage());
        }
    }
}
