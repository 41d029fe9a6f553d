/*
 * Computes the SHA-256 digest of a byte array and returns the raw 32 bytes.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digests {

    // SHA-256
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Rethrows unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
