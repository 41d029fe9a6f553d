// Stands in for a Firebase Messaging internal (renamed) that androidx.biometric's merged runnables use (unreached library code): only the called members.
package messaging;

import android.content.Intent;

public class WakefulService {
    public static class IntentWakeLock {
        public Intent intent;

        public void release() {
        }
    }
}
