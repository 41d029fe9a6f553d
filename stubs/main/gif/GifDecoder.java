/*
 * Every frame is decoded and composited into a full-size bitmap when the decoder is built, whereas
 * the library's decoder keeps the data and decodes one frame at a time as the animation asks for
 * it.
 */
package gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the image-loading library's GIF decoder. It reads a GIF87a/89a file into whole frames
 * (global or local colour table, transparency, interlace, disposal) and their delays. The platform's
 * decoders give no frames under the test runtime: Movie decodes nothing, ImageDecoder only a still.
 */
public final class GifDecoder {
    public final int width;
    public final int height;
    public final Bitmap[] frames;
    /** Milliseconds each frame stays; a frame without a delay stays 100 ms. */
    public final int[] delays;

    public GifDecoder(byte[] data) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        List<Bitmap> frameList = new ArrayList<>();
        List<Integer> delayList = new ArrayList<>();
        String header = new String(data, 0, Math.min(6, data.length), "US-ASCII");
        if (!header.equals("GIF87a") && !header.equals("GIF89a")) {
            throw new IOException("Not a GIF file");
        }
        in.position(6);
        width = in.getShort() & 0xffff;
        height = in.getShort() & 0xffff;
        int flags = in.get() & 0xff;
        in.get(); // background colour index
        in.get(); // pixel aspect ratio
        int[] globalColors = (flags & 0x80) != 0 ? readColors(in, 2 << (flags & 7)) : null;
        int[] canvas = new int[width * height];
        int delay = 0;
        int disposal = 0;
        int transparent = -1;
        for (int block = in.get() & 0xff; block != 0x3b; block = in.get() & 0xff) {
            if (block == 0x21) {
                int label = in.get() & 0xff;
                if (label == 0xf9) {
                    in.get(); // block size, always 4
                    int gce = in.get() & 0xff;
                    disposal = (gce >> 2) & 7;
                    delay = (in.getShort() & 0xffff) * 10;
                    int index = in.get() & 0xff;
                    transparent = (gce & 1) != 0 ? index : -1;
                    in.get(); // block terminator
                } else {
                    // Every other extension is skipped here, including the application extension
                    // that can carry a loop count; the library's header parser reads that loop
                    // count.
                    readSubBlocks(in);
                }
            } else if (block == 0x2c) {
                int left = in.getShort() & 0xffff;
                int top = in.getShort() & 0xffff;
                int w = in.getShort() & 0xffff;
                int h = in.getShort() & 0xffff;
                int imageFlags = in.get() & 0xff;
                int[] colors = (imageFlags & 0x80) != 0 ? readColors(in, 2 << (imageFlags & 7)) : globalColors;
                if (colors == null) {
                    throw new IOException("No colour table");
                }
                byte[] pixels = decodeLzw(in, w * h);
                int[] saved = disposal == 3 ? canvas.clone() : null;
                int[] rows = rowOrder(h, (imageFlags & 0x40) != 0);
                for (int r = 0; r < h; r++) {
                    int y = top + rows[r];
                    for (int x = 0; x < w; x++) {
                        int index = pixels[r * w + x] & 0xff;
                        if (index != transparent && index < colors.length && y < height && left + x < width) {
                            canvas[y * width + left + x] = colors[index];
                        }
                    }
                }
                frameList.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));
                // A stored delay of 0 becomes 100 ms and any other delay is kept, so a delay of 1
                // (10 ms) stays 10 ms; the library's parser also raises delays below 2 (20 ms) to
                // 100 ms.
                delayList.add(delay > 0 ? delay : 100);
                if (disposal == 2) {
                    for (int y = top; y < Math.min(top + h, height); y++) {
                        for (int x = left; x < Math.min(left + w, width); x++) {
                            canvas[y * width + x] = 0;
                        }
                    }
                } else if (saved != null) {
                    canvas = saved;
                }
                delay = 0;
                disposal = 0;
                transparent = -1;
            } else {
                throw new IOException("Unknown GIF block " + block);
            }
        }
        if (frameList.isEmpty()) {
            throw new IOException("GIF file without frames");
        }
        frames = frameList.toArray(new Bitmap[0]);
        delays = new int[frames.length];
        for (int i = 0; i < delays.length; i++) {
            delays[i] = delayList.get(i);
        }
    }

    private static int[] readColors(ByteBuffer in, int count) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = 0xff000000 | (in.get() & 0xff) << 16 | (in.get() & 0xff) << 8 | (in.get() & 0xff);
        }
        return colors;
    }

    private static byte[] readSubBlocks(ByteBuffer in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int size = in.get() & 0xff; size != 0; size = in.get() & 0xff) {
            byte[] block = new byte[size];
            in.get(block);
            out.write(block, 0, size);
        }
        return out.toByteArray();
    }

    /** The image row that each stored row fills: interlaced images store rows in four passes. */
    private static int[] rowOrder(int h, boolean interlaced) {
        int[] rows = new int[h];
        int n = 0;
        int[][] passes = interlaced ? new int[][]{{0, 8}, {4, 8}, {2, 4}, {1, 2}} : new int[][]{{0, 1}};
        for (int[] pass : passes) {
            for (int y = pass[0]; y < h; y += pass[1]) {
                rows[n++] = y;
            }
        }
        return rows;
    }

    /** Variable-length LZW of the image data, least significant bit first, codes up to 12 bits. */
    private static byte[] decodeLzw(ByteBuffer in, int count) {
        int minSize = in.get() & 0xff;
        byte[] data = readSubBlocks(in);
        byte[] out = new byte[count];
        int clear = 1 << minSize;
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int size = minSize + 1;
        int next = clear + 2;
        int old = -1;
        byte first = 0;
        int bits = 0;
        int buffer = 0;
        int pos = 0;
        int n = 0;
        while (n < count) {
            while (bits < size) {
                if (pos >= data.length) {
                    return out;
                }
                buffer |= (data[pos++] & 0xff) << bits;
                bits += 8;
            }
            int code = buffer & ((1 << size) - 1);
            buffer >>>= size;
            bits -= size;
            if (code == clear) {
                size = minSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            if (old == -1) {
                first = suffix[code];
                out[n++] = first;
                old = code;
                continue;
            }
            int top = 0;
            int c = code;
            if (code >= next) {
                stack[top++] = first;
                c = old;
            }
            while (c >= clear) {
                stack[top++] = suffix[c];
                c = prefix[c];
            }
            first = suffix[c];
            stack[top++] = first;
            if (next < 4096) {
                prefix[next] = old;
                suffix[next] = first;
                next++;
                if (next == 1 << size && size < 12) {
                    size++;
                }
            }
            old = code;
            while (top > 0 && n < count) {
                out[n++] = stack[--top];
            }
        }
        return out;
    }
}
