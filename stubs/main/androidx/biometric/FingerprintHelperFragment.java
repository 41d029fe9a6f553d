package androidx.biometric;

/** Stands in for the biometric library's fingerprint helper (before API 28): its "cancelled by the user" flag. */
public class FingerprintHelperFragment {
    public boolean u0;
}
