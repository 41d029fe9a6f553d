package scan;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Stands in for the barcode library's scan-intent settings; the caller builds the intent from them. */
public final class ScanIntentBuilder {
    /** Every format the reader knows. */
    public static final Collection<String> DEFAULT_FORMATS = null;

    public final Activity activity;
    public final Map<String, Object> extras = new HashMap<>();
    public Collection<String> formats;
    public Class<?> captureActivity;

    public ScanIntentBuilder(Activity activity) {
        this.activity = activity;
    }
}
