// Stands in for a Play services internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package o5;

import android.os.Parcelable;

/** The base of the SDK's parcels: each writes its own fields. */
public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
