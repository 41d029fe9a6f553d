// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.os.Parcel;

/** A parcel of the ads SDK; its fields are the SDK's own, so this thin one writes none. */
public class ip extends o5.a_2 {
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
