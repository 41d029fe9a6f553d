package d5;

/** Stands in for the AdMob API's RewardedAdLoadCallback: c failed, d loaded (the ad). */
public abstract class b_2 {
    public void c(n4.j_2 error) {}

    public void d(Object ad) {}
}
