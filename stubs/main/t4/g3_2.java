// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4;

/** A parcel of the ads SDK (the ad request); its fields are the SDK's own, so this thin one writes none. */
public class g3_2 extends o5.a_2 {
    public g3_2(int a0, long a1, android.os.Bundle a2, int a3, java.util.ArrayList a4, boolean a5, int a6, boolean a7, Object a8, Object a9, Object a10, Object a11, android.os.Bundle a12, android.os.Bundle a13, java.util.ArrayList a14, Object a15, Object a16, boolean a17, Object a18, int a19, Object a20, java.util.ArrayList a21, int a22, Object a23) {
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
    }
}
