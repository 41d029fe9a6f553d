/*
 * Converts RSA keys between Base64 text and key objects, and signs text. Parsing accepts Base64
 * with line breaks and returns null when the text or the key bytes are bad, after printing the
 * stack trace. Encoding and signing write Base64 without line breaks.
 */
package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

// RSA keys as Base64 text (X.509 public, PKCS#8 private) and SHA256withRSA signatures, the scheme
// in which the server signs its signMsg.
public class RsaUtil {

    // null when the text is not a key
    public static PublicKey toPublicKey(String base64) {
        try {
            // X509EncodedKeySpec expects DER SubjectPublicKeyInfo bytes; bad Base64 makes decode
            // throw IllegalArgumentException, which is caught together with the key errors.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // null when the text is not a key
    public static PrivateKey toPrivateKey(String base64) {
        try {
            // PKCS8EncodedKeySpec takes DER PrivateKeyInfo bytes; raw PKCS#1 key bytes fail here
            // and give null.
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodePublicKey(PublicKey key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    public static String encodePrivateKey(PrivateKey key) {
        return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    }

    public static String sign(String text, PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        // The text is signed as its UTF-8 bytes, so a verifier must hash the same encoding; a
        // 2048-bit key gives a 256-byte signature before Base64.
        signature.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
