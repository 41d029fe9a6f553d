package biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/** Stands in for the support library's fingerprint check before API 29, over the platform's FingerprintManager. */
public class BiometricCompat {
    private final FingerprintManager manager;

    public BiometricCompat(Context context) {
        this.manager = context.getSystemService(FingerprintManager.class);
    }

    public boolean isHardwareDetected() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return manager != null && manager.hasEnrolledFingerprints();
    }
}
