// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package c;

public class h_2 {
    public static Object b(android.os.Parcel a0, int a1, android.os.Bundle a2, boolean a3) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, u4.h_2 a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, android.content.pm.ApplicationInfo a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, android.content.pm.PackageInfo a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, t4.y1_2 a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, t4.g3_2 a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, app.ads.bridge.ip a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, com.google.android.gms.internal.ads.s0_2 a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, t4.k3_2 a2, int a3, boolean a4) {
        return null;
    }

    public static Object f(android.os.Parcel a0, int a1, app.ads.bridge.h30 a2, int a3, boolean a4) {
        return null;
    }

    public static Object g(android.os.Parcel a0, int a1, String a2, boolean a3) {
        return null;
    }

    public static Object i(android.os.Parcel a0, int a1, java.util.List a2, boolean a3) {
        return null;
    }

    public static Object i(android.os.Parcel a0, int a1, java.util.ArrayList a2, boolean a3) {
        return null;
    }

    public static Object m(android.os.Parcel a0, int a1) {
        return null;
    }

    public static Object q(android.os.Parcel a0, int a1) {
        return null;
    }
}
