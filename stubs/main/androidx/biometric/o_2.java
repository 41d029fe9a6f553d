// Stands in for an AndroidX biometric internal that the ads and biometric internals use (unreached library code): only the called members.
package androidx.biometric;

public class o_2 {
    public static Object n(android.content.Context a0, Class a1) {
        return null;
    }
}
