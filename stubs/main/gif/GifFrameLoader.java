package gif;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import imageloader.RequestManager;
import target.Target;

/** Stands in for the image-loading library's frame loader: each next frame is due after the current one's delay. */
public final class GifFrameLoader {
    /** Told each time the next frame is shown. */
    public interface FrameCallback {
        void onFrameReady();
    }

    public final RequestManager requestManager;
    public final GifDecoder decoder;
    public boolean isRunning;
    public boolean startFromFirstFrame;
    public DelayTarget pendingTarget;
    public int frameIndex;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;

    public GifFrameLoader(RequestManager requestManager, GifDecoder decoder) {
        this.requestManager = requestManager;
        this.decoder = decoder;
    }

    public Bitmap currentFrame() {
        return decoder.frames[frameIndex];
    }

    void start(FrameCallback callback) {
        this.callback = callback;
        if (isRunning) {
            return;
        }
        isRunning = true;
        if (startFromFirstFrame) {
            frameIndex = 0;
            startFromFirstFrame = false;
        }
        loadNextFrame();
    }

    void stop() {
        isRunning = false;
        requestManager.clear(pendingTarget);
        pendingTarget = null;
    }

    /**
     * The next frame is taken straight from the decoder's array and shown by a delayed handler
     * post, with no load through the request manager; the library loads each next frame as a
     * request into this target.
     */
    private void loadNextFrame() {
        pendingTarget = new DelayTarget((frameIndex + 1) % decoder.frames.length);
        handler.postDelayed(pendingTarget, decoder.delays[frameIndex]);
    }

    /** The next frame, due after a delay. */
    public final class DelayTarget implements Target, Runnable {
        final int index;

        DelayTarget(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            onResourceReady(decoder.frames[index]);
        }

        @Override
        public void onResourceReady(Object frame) {
            pendingTarget = null;
            frameIndex = index;
            if (isRunning) {
                loadNextFrame();
            }
            callback.onFrameReady();
        }

        @Override
        public void onLoadCleared() {
            handler.removeCallbacks(this);
        }
    }
}
