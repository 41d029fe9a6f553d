// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package u4;

public class h_2 {
    public h_2(android.content.Intent a0, Object a1) {
    }

    public Object f(android.os.Parcel a0, int a1, s4.f_2 a2, int a3, boolean a4) {
        return null;
    }

    public Object f(android.os.Parcel a0, int a1, app.ads.bridge.h30 a2, int a3, boolean a4) {
        return null;
    }

    public Object g(android.os.Parcel a0, int a1, String a2, boolean a3) {
        return null;
    }

    public Object m(android.os.Parcel a0, int a1) {
        return null;
    }

    public Object q(android.os.Parcel a0, int a1) {
        return null;
    }
}
