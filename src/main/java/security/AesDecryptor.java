/*
 * decrypt reads the stored IV and wrapped key through RsaCipher.storedKey and unwraps the AES key
 * with the RSA private key under RsaCipher.ALIAS. It then runs AES/CBC over the Base64-decoded
 * text. unwrap is shared with RsaCipher.encrypt, so both directions derive the same key.
 */
package security;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.lanlalix.cherry.Database.MainDatabase;

// The inverse of RsaCipher: Base64 text from enc_storage back to the plain text, with the device's
// AES key unwrapped by the AndroidKeyStore's RSA key.
public class AesDecryptor {

    public final MainDatabase database;
    public final KeyStore keyStore;

    public AesDecryptor(MainDatabase database) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        this.database = database;
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore takes no stream or password, so load(null) just opens it.
        keyStore.load(null);
    }

    public String decrypt(String base64) throws Exception {
        // Needs an earlier RsaCipher.encrypt. Before that no row exists, stored is null, and the
        // next line throws.
        String[] stored = RsaCipher.storedKey(database);
        Cipher cipher = Cipher.getInstance(RsaCipher.AES);
        cipher.init(Cipher.DECRYPT_MODE, unwrap(keyStore, stored[1]), new IvParameterSpec(Base64.decode(stored[0], Base64.DEFAULT)));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    static SecretKey unwrap(KeyStore keyStore, String wrapped) throws Exception {
        Cipher cipher = Cipher.getInstance(RsaCipher.RSA);
        cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(RsaCipher.ALIAS, null));
        // RSA decryption yields the raw key bytes, 32 for the 256-bit key, which SecretKeySpec
        // uses as they are.
        return new SecretKeySpec(cipher.doFinal(Base64.decode(wrapped, Base64.DEFAULT)), "AES");
    }
}
