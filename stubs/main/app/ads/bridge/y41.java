// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.util.JsonReader;

import java.io.IOException;

/** One ad config of an ad response; the thin one reads past its JSON object and keeps no values. */
public class y41 {
    public l00 m;
    public String k;
    public String l;
    public String x;
    public long S;
    public boolean X;
    public Object b0;
    public Object F;
    public Size t = new Size();

    public y41(JsonReader reader) throws IOException {
        reader.skipValue();
    }

    public static class Size {
        public int a;
        public int b;
    }
}
