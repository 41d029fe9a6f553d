package u1;

import android.content.Context;

/**
 * Stands in for the Play install-referrer client. There is no Play Store on this host, so every
 * connection answers at once, on the caller's thread, that the feature is not supported; with
 * answers false it plays a Play Store whose referrer service never answers.
 */
public class InstallReferrerClient {
    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static volatile boolean answers = true;

    public interface Listener {
        /**
         * referrer and the times (seconds) are set only when responseCode is OK.
         */
        void onSetupFinished(int responseCode, String referrer, long clickSeconds, long installSeconds);
    }

    public InstallReferrerClient(Context context) {
    }

    /**
     * Starts the connection.
     */
    public void startConnection(Listener listener) {
        if (answers) {
            listener.onSetupFinished(FEATURE_NOT_SUPPORTED, null, 0L, 0L);
        }
    }
}
