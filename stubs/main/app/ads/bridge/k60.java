// Stands in for a Play services ads internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.j0_2;

// the members that com.google.android.gms.internal.ads.c2_2 overrides (F and p narrowed there)
public interface k60 {
    Object F();

    View J();

    x5.v9_2 M();

    ji g0();

    Context getContext();

    j0_2 k();

    Activity m();

    void m0(String name, a2_2 value);

    h30 n();

    void o0(g2_2 value);

    Object p();

    a51 p0();

    g2_2 q();

    void setBackgroundColor(int color);
}
