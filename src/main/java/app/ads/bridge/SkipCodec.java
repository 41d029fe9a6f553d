/*
 * Skips the rest of a buffer: adding remaining() to position lands on the limit, so position 4
 * with limit 10 becomes 10.
 */
package app.ads.bridge;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SkipCodec extends ParsedBlock {

    public SkipCodec(String str) {
        super(str);
    }

    @Override
    public final void skip(ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).position(byteBuffer.remaining() + byteBuffer.position());
    }
}
