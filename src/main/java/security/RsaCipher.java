/*
 * encrypt opens the AndroidKeyStore and looks up the stored key row. If there is none, it creates
 * the RSA pair when absent, makes a new AES key and IV, wraps the key with the RSA public key and
 * inserts the row. It then unwraps the row's key and encrypts with it. AesDecryptor uses the
 * package helpers storedKey and sqlite, so data must be encrypted here before it can be decrypted
 * there.
 */
package security;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import net.lanlalix.cherry.Database.MainDatabase;

// Encrypts the wallet's secrets (seed, PIN hash, private key) for enc_storage with the device's AES
// key. That key is made on first use and kept in alias_iv_storage with its IV, wrapped by an RSA key
// pair that stays in the AndroidKeyStore. AesDecryptor is the inverse.
public class RsaCipher {

    /**
     * The same alias names the key pair in the AndroidKeyStore and the row in alias_iv_storage.
     */
    public static final String ALIAS = "e4net_wallet_key";
    public static final String AES = "AES/CBC/PKCS5Padding";
    public static final String RSA = "RSA/ECB/PKCS1Padding";

    public final Context context;
    public final MainDatabase database;

    public RsaCipher(Context context, MainDatabase database) {
        this.context = context;
        this.database = database;
    }

    public byte[] encrypt(String plain) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String[] stored = storedKey(database);
        if (stored == null) {
            // An existing key pair under ALIAS is reused even when the row is missing.
            if (!keyStore.containsAlias(ALIAS)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                // The key allows only PKCS1 padding, which must match the RSA transformation used
                // to wrap and unwrap.
                generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).build());
                generator.generateKeyPair();
            }
            KeyGenerator aes = KeyGenerator.getInstance("AES");
            aes.init(256);
            // 16 bytes is the AES block size that CBC needs for its IV.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher wrap = Cipher.getInstance(RSA);
            wrap.init(Cipher.ENCRYPT_MODE, keyStore.getCertificate(ALIAS).getPublicKey());
            // NO_WRAP keeps each Base64 value on one line, and the DEFAULT decoding used later
            // accepts it.
            stored = new String[]{Base64.encodeToString(iv, Base64.NO_WRAP),
                    Base64.encodeToString(wrap.doFinal(aes.generateKey().getEncoded()), Base64.NO_WRAP)};
            ContentValues row = new ContentValues();
            row.put("alias", ALIAS);
            row.put("iv", stored[0]);
            row.put("encyptedData", stored[1]);
            // insertOrThrow raises SQLException if the row cannot be stored, so a new key is never
            // used without being saved.
            sqlite(database).insertOrThrow("alias_iv_storage", null, row);
        }
        Cipher cipher = Cipher.getInstance(AES);
        // New and stored keys both go through unwrap, so the first call takes the same path as
        // later ones.
        cipher.init(Cipher.ENCRYPT_MODE, AesDecryptor.unwrap(keyStore, stored[1]), new IvParameterSpec(Base64.decode(stored[0], Base64.DEFAULT)));
        return cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
    }

    // {iv, wrapped AES key} in Base64, or null before the first encryption
    static String[] storedKey(MainDatabase database) {
        try (Cursor c = sqlite(database).rawQuery("SELECT iv, encyptedData FROM alias_iv_storage WHERE alias = ?", new String[]{ALIAS})) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
        }
    }

    static SQLiteDatabase sqlite(MainDatabase database) {
        return ((a1.a_2) database.a).a;
    }
}
