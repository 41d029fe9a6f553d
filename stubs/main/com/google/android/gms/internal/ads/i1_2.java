/*
 * Loads via AdService, ignoring the request argument.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.AdService;

/** Stands in for the ads SDK's rewarded-ad loader. */
public class i1_2 {
    public final Context context;
    public final String unitId;

    public i1_2(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void c(Object request, d5.b_2 callback) {
        AdService.load(unitId, () -> callback.d(new d5.a_2(unitId)), callback::c);
    }
}
