package textcodec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
