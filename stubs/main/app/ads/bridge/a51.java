// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.util.JsonReader;

import java.io.IOException;

/** The common section of an ad response; the thin one reads past its JSON object and keeps no values. */
public class a51 {
    public a51(JsonReader reader) throws IOException {
        reader.skipValue();
    }
}
