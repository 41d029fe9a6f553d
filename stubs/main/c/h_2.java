// Stands in for a Play services internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package c;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import v5.a_2;

/**
 * Writes a parcel's fields, each behind a header int: the field id in the low 16 bits and the
 * payload size in the high 16 bits (0xffff: the size follows in the next int, patched by q).
 */
public class h_2 {
    public static int m(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void q(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void none(Parcel parcel, int id, boolean nullable) {
        if (nullable) {
            parcel.writeInt(id);
        }
    }

    public static void b(Parcel parcel, int id, Bundle value, boolean nullable) {
        if (value == null) {
            none(parcel, id, nullable);
            return;
        }
        int start = m(parcel, id);
        parcel.writeBundle(value);
        q(parcel, start);
    }

    public static void d(Parcel parcel, int id, a_2 value, boolean nullable) {
        if (value == null) {
            none(parcel, id, nullable);
            return;
        }
        int start = m(parcel, id);
        parcel.writeStrongBinder(value.asBinder());
        q(parcel, start);
    }

    public static void f(Parcel parcel, int id, Parcelable value, int flags, boolean nullable) {
        if (value == null) {
            none(parcel, id, nullable);
            return;
        }
        int start = m(parcel, id);
        value.writeToParcel(parcel, flags);
        q(parcel, start);
    }

    public static void g(Parcel parcel, int id, String value, boolean nullable) {
        if (value == null) {
            none(parcel, id, nullable);
            return;
        }
        int start = m(parcel, id);
        parcel.writeString(value);
        q(parcel, start);
    }

    public static void i(Parcel parcel, int id, List value, boolean nullable) {
        if (value == null) {
            none(parcel, id, nullable);
            return;
        }
        int start = m(parcel, id);
        parcel.writeList(value);
        q(parcel, start);
    }
}
