package androidx.biometric;

/** Stands in for the biometric library's device-credential bridge: the one instance and its state. */
public class h_2 {
    public static h_2 i;
    public int h;
}
