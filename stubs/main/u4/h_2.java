// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package u4;

import android.os.Parcel;

/** The intent an ad launches, as a parcel. */
public class h_2 extends o5.a_2 {
    public final android.content.Intent intent;

    public h_2(android.content.Intent intent, Object a) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = c.h_2.m(out, 20293);
        c.h_2.f(out, 2, intent, flags, true);
        c.h_2.q(out, start);
    }
}
