package androidx.biometric;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import messaging.StringSetStore;
import messaging.WakefulService;

/**
 * Runnable whose action is picked by the mode set in each constructor. Modes 0 to 5 have their own
 * case, and any other mode runs the mode-6 task.
 */
public final class b_2 implements Runnable {
    public final int mode;
    public final Object target;

    public b_2(BiometricPrompt.AuthenticationCallback callback) {
        this.mode = 1;
        this.target = callback;
    }

    public b_2(BiometricFragment biometricFragment) {
        this.mode = 0;
        this.target = biometricFragment;
    }

    public b_2(FirebaseMessaging firebaseMessaging) {
        this.mode = 2;
        this.target = firebaseMessaging;
    }

    public b_2(io.selvedex.sdk.configuration.a_2.b_2 configTask) {
        this.mode = 6;
        this.target = configTask;
    }

    public b_2(io.selvedex.sdk.configuration.a_2 configuration) {
        this.mode = 5;
        this.target = configuration;
    }

    public b_2(StringSetStore stringSetStore) {
        this.mode = 3;
        this.target = stringSetStore;
    }

    public b_2(WakefulService.IntentWakeLock intentWakeLock) {
        this.mode = 4;
        this.target = intentWakeLock;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((BiometricFragment) this.target).w0 = true;
                return;
            case 1:
                Objects.requireNonNull((BiometricPrompt.AuthenticationCallback) this.target);
                return;
            case 2:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // i() runs only when g.b() returns true; otherwise this does nothing.
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.i();
                    return;
                }
                return;
            case 3:
                StringSetStore stringSetStore = (StringSetStore) this.target;
                // The loop and the write both hold the lock on values. Other code that
                // synchronizes on the same set cannot change it while it is being joined.
                synchronized (stringSetStore.values) {
                    SharedPreferences.Editor editor = stringSetStore.prefs.edit();
                    String key = stringSetStore.key;
                    StringBuilder builder = new StringBuilder();
                    // Every value is followed by the separator, the last one included. With values
                    // a and b and separator ",", the stored string is "a,b,". An empty set stores
                    // "". The order follows the set's iteration order.
                    for (String value : stringSetStore.values) {
                        builder.append(value);
                        builder.append(stringSetStore.separator);
                    }
                    // commit() writes synchronously on the calling thread, unlike apply().
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 4:
                WakefulService.IntentWakeLock intentWakeLock = (WakefulService.IntentWakeLock) this.target;
                Objects.requireNonNull(intentWakeLock);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentWakeLock.intent.getAction() + " Releasing WakeLock.");
                // Logs before releasing, so the intent's action is still recorded even if release
                // throws.
                intentWakeLock.release();
                return;
            case 5:
                ((io.selvedex.sdk.configuration.a_2) this.target).a();
                return;
            default:
                io.selvedex.sdk.configuration.a_2.b_2.a((io.selvedex.sdk.configuration.a_2.b_2) this.target);
                return;
        }
    }
}
