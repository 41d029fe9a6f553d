// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package t4.j3_2;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import t4.b2_2;
import t4.g3_2;

public class a {
    /** The request parcel for a request; the stand-in request carries nothing, so the parcel holds the defaults. */
    public static g3_2 a(Context context, b2_2 request) {
        return new g3_2(8, -1L, new Bundle(), -1, new ArrayList(), false, -1, false, null, null, null, null, new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000, null);
    }
}
