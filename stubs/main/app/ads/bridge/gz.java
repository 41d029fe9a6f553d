// Stands in for a Play services internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/** The creator of f1_2. Within one process a Bundle hands the object itself on, so nothing reads it back. */
public class gz<T> implements Parcelable.Creator<T> {
    @Override
    public T createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("read back only in another process");
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) new Parcelable[size];
    }
}
