/*
 * Holds a boolean and a list and writes them to a Parcel between h_2.m and h_2.q: the boolean
 * inline as a header int followed by 1 or 0, then the list through h_2.i as field 3.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import c.h_2;
import o5.a_2;
import app.ads.bridge.hz;

@ParametersAreNonnullByDefault
public final class g1_2 extends a_2 {

  public static final Parcelable.Creator<g1_2> CREATOR = new hz();

  public final boolean a;
  public final List b;

  public g1_2(boolean enabled, List ids) {
    this.a = enabled;
    // The list is kept by reference, so any later change by the caller is what gets written.
    this.b = ids;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = h_2.m(parcel, 20293);
    boolean enabled = this.a;
    parcel.writeInt(262146);
    parcel.writeInt(enabled ? 1 : 0);
    h_2.i(parcel, 3, this.b, false);
    h_2.q(parcel, start);
  }
}
