package gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the image-loading library's GIF drawable: it draws the current frame into its bounds and,
 * once started, steps through the frames until it has played {@link #maxLoopCount} loops (0: until stopped).
 */
public class GifDrawable extends Drawable implements Animatable, GifFrameLoader.FrameCallback {
    /** What a copy of this drawable shares. */
    public static final class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final GifState state;
    public boolean isRunning;
    /**
     * Only a value above 0 stops playback in this stub; the library's drawable can instead use the
     * loop count stored in the GIF, which this stub's decoder never reads.
     */
    public int maxLoopCount;
    public int loopCount;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(GifFrameLoader frameLoader) {
        this.state = new GifState(frameLoader);
    }

    @Override
    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        loopCount = 0;
        state.frameLoader.start(this);
        invalidateSelf();
    }

    @Override
    public void stop() {
        isRunning = false;
        state.frameLoader.stop();
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onFrameReady() {
        invalidateSelf();
        GifFrameLoader loader = state.frameLoader;
        if (loader.frameIndex == loader.decoder.frames.length - 1) {
            loopCount++;
            if (maxLoopCount > 0 && loopCount >= maxLoopCount) {
                stop();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(state.frameLoader.currentFrame(), null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return state.frameLoader.decoder.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.frameLoader.decoder.height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
