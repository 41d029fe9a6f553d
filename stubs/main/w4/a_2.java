package w4;

import android.app.Activity;
import android.content.Context;

import ads.AdService;

/** Stands in for the AdMob API's InterstitialAd: a loads one, b sets its callback, d shows it. */
public class a_2 {
    public final String unitId;
    public k.c_2 callback;

    public a_2(String unitId) {
        this.unitId = unitId;
    }

    public static void a(Context context, String unitId, n4.e_2 request, b_2 loadCallback) {
        AdService.load(unitId, () -> loadCallback.d(new a_2(unitId)), loadCallback::c);
    }

    public void b(k.c_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        AdService.show(activity, unitId, callback, null);
    }
}
