package w4;

import android.content.Context;

/** Stands in for the ads SDK's task that loads a rewarded ad off the UI thread. */
public class c_2 implements Runnable {
    public final Context context;
    public final String unitId;
    public final n4.e_2 request;
    public final d5.b_2 callback;

    public c_2(Context context, String unitId, n4.e_2 request, d5.b_2 callback) {
        this.context = context;
        this.unitId = unitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new com.google.android.gms.internal.ads.i1_2(context, unitId).c(request.a, callback);
    }
}
