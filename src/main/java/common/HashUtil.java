package common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import digest.Digests;
import misc.MiscUtils;

// The PIN and mnemonic hashes: SHA-256 of the UTF-8 text, as hex (hash) or as Base64 (altHash,
// the second form that a stored hash may take).
public class HashUtil {

    public static String hash(String text) {
        return MiscUtils.toHex(Digests.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String altHash(String text) {
        return Base64.encodeToString(Digests.digest(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
