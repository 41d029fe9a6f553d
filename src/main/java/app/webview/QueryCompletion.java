package app.webview;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tnkfactory.ad.InterstitialAdItem;

import i4.v_2;

import fentevia.AdmobAdLoader;
import fentevia.TnkInterstitialLoader;

import java.util.Map;

public final class QueryCompletion implements WebBridge2.ResultCallback, v_2.b_2 {
    public final int type;
    public final Object value;
    public final String key;
    public final Object firstArg;
    public final Object secondArg;

    public QueryCompletion(Boolean value, String key, String firstArg, String secondArg, int type) {
        this.type = type;
        this.value = value;
        this.key = key;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override   public Object b(Object arg) {
        v_2 store = (v_2) this.value;
        Map map = (Map) this.firstArg;
        e4.a_2.a_3 builder = (e4.a_2.a_3) this.secondArg;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        x3.b_2 ignored = v_2.y;
        return v_2.p(database.rawQuery(this.key, new String[0]), new g4.a_2(store, map, builder));
    }

    @Override   public void onResult(Object result) {
        switch(this.type) {
            case 0: {
                AdmobAdLoader admobLoader = (AdmobAdLoader) result;
                boolean isVideo = ((Boolean) this.value).booleanValue();
                String adId = this.key;
                String callbackName = (String) this.firstArg;
                String callbackArg = (String) this.secondArg;
                if (isVideo) {
                    if (!admobLoader.cachedRewardedAds.isEmpty()) {
                        d5.a_2 ad = admobLoader.cachedRewardedAds.remove(0);
                        Log.d("CherryWalkAdmob", "showVideoAd: 존재, 바로 실행");
                        ad.a(admobLoader.new ContentCallback(callbackName, callbackArg));
                        ad.b(admobLoader.activity, new g4.a_2(admobLoader, callbackName, callbackArg));
                    } else {
                        Log.d("CherryWalkAdmob", "showVideoAd: 미존재, 로드후 실행");
                        admobLoader.loadRewardedAd(adId, callbackName, callbackArg);
                    }
                } else if (!admobLoader.cachedInterstitialAds.isEmpty()) {
                    w4.a_2 ad = admobLoader.cachedInterstitialAds.remove(0);
                    Log.d("CherryWalkAdmob", "showCoverAd: 존재, 바로 실행");
                    ad.b(admobLoader.new ContentCallback(callbackName, callbackArg));
                    ad.d(admobLoader.activity);
                } else {
                    Log.d("CherryWalkAdmob", "showCoverAd: 미존재, 로드후 실행");
                    admobLoader.loadInterstitialAd(adId, callbackName, callbackArg);
                }
                return;
            }
            default: {
                TnkInterstitialLoader tnkLoader = (TnkInterstitialLoader) result;
                boolean isVideo = ((Boolean) this.value).booleanValue();
                String adId = this.key;
                String callbackName = (String) this.firstArg;
                String callbackArg = (String) this.secondArg;
                if (isVideo) {
                    return;
                }
                if (!tnkLoader.loadedInterstitials.isEmpty()) {
                    Log.d("CherryWalkTNK", "showCoverAd: 존재, 바로 실행");
                    InterstitialAdItem interstitialAd = tnkLoader.loadedInterstitials.remove(0);
                    interstitialAd.setListener(tnkLoader.new AdListener(callbackName, callbackArg));
                    interstitialAd.show();
                    return;
                }
                Log.d("CherryWalkTNK", "showCoverAd: 미존재, 로드후 실행");
                tnkLoader.loadInterstitial(adId, callbackName, callbackArg);
                return;
            }
        }
    }
}
