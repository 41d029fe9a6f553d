package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.Base64;

import devicekeystore.AndroidKeyStoreStandIn;

import entity.SeedEntity;

import net.lanlalix.cherry.Database.MainDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bridge's saveSeed/getSeed pair: RsaCipher's output, Base64 in enc_storage, comes back
 * through AesDecryptor, also after the app restarts with a new database object and new instances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletKeysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void keyStore() {
        AndroidKeyStoreStandIn.install();
        MainDatabase.instance = null;
    }

    @After
    public void reset() {
        ((a1.a_2) MainDatabase.instance.a).a.close();
        MainDatabase.instance = null;
    }

    private static void save(MainDatabase db, Context context, String key, String plain) throws Exception {
        SeedEntity entity = new SeedEntity();
        entity.key = key;
        entity.value = new String(Base64.encode(new RsaCipher(context, db).encrypt(plain), Base64.DEFAULT));
        db.encStorageDao().deleteByKey(key);
        db.encStorageDao().insert(entity);
    }

    private static String load(MainDatabase db, String key) throws Exception {
        return new AesDecryptor(db).decrypt(db.encStorageDao().getByKey(key).get(0).value);
    }

    @Test
    public void whatRsaCipherEncryptsAesDecryptorGivesBack() throws Exception {
        String seed = "abandon ability able about above absent absorb abstract absurd abuse access 한글";
        MainDatabase db = MainDatabase.getInstance(context);
        save(db, context, "seed", seed);
        save(db, context, "pwdHash", "8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92");
        assertFalse(db.encStorageDao().getByKey("seed").get(0).value.contains("abandon"));

        ((a1.a_2) db.a).a.close();
        MainDatabase.instance = null;
        MainDatabase reopened = MainDatabase.getInstance(context);
        assertEquals(seed, load(reopened, "seed"));
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92", load(reopened, "pwdHash"));
    }
}
