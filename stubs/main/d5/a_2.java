package d5;

import android.app.Activity;

import ads.AdService;

/** Stands in for the AdMob API's RewardedAd: a sets its callback, b shows it with the reward listener. */
public class a_2 {
    /** Gets the reward item (its amount) once the ad has been watched. */
    public interface RewardListener {
        void a(Object rewardItem);
    }

    public final String unitId;
    public k.c_2 callback;

    public a_2(String unitId) {
        this.unitId = unitId;
    }

    public void a(k.c_2 callback) {
        this.callback = callback;
    }

    public void b(Activity activity, RewardListener listener) {
        AdService.show(activity, unitId, callback, () -> listener.a(1));
    }
}
