package signature;

import cachekey.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Stands in for the image-loading library's app-version keys: one per package, kept for the process. */
public final class AppVersionSignature {
    public static final ConcurrentMap<String, Key> PACKAGE_KEYS = new ConcurrentHashMap<>();

    private AppVersionSignature() {
    }
}
