/*
 * Base ad unit that holds a placement string, request params, an optional listener and the loaded
 * AdResponse. Subclasses override the request, view and lifecycle hooks, which do nothing here.
 * Load state is an int, where 0 is idle and 2 is loaded, and readiness compares the response's age
 * with its cache duration. Show throttling goes through shared preferences: saveShowTime stores
 * the last show time for each placement, and isAllowedToShow compares it with a delay stored per
 * placement.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.tnkfactory.ad.AdError;
import com.tnkfactory.ad.AdItem;
import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.AdResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import util.StringUtil;

public class AdBase {

    public String placement;
    public Map<String, Object> params = new HashMap<>();

    public AdListener listener = null;
    /**
     * Each notify method forwards to the listener only when one is set, so with no listener the
     * events are dropped without error.
     */
    public void notifyShow(AdItem adItem) {
        if (listener != null)
            listener.onShow(adItem);
    }
    public void notifyLoad(AdItem adItem) {
        if (listener != null)
            listener.onLoad(adItem);
    }
    public void notifyError(AdItem item, AdError error) {
        if (listener != null)
            listener.onError(item, error);
    }
    public void notifyClick(AdItem adItem) {
        if (listener != null)
            listener.onClick(adItem);
    }

    /**
     * Only the values 0 (idle) and 2 (loaded) are tested in this class.
     */
    public int state = 0;
    public boolean isIdle() {
        return state == 0;
    }
    public boolean isLoaded() {
        return state == 2;
    }
    public boolean isReadyToShow() {
        if (isLoaded() && adInfo != null) {
            // The response stays usable while its age is under cacheDurationSeconds. For example,
            // with a 60 second duration, a response created 30 s ago gives 30000 < 60000, which is
            // true, and one created 90 s ago gives false.
            return  (System.currentTimeMillis() - adInfo.createdAtMillis) < (adInfo.cacheDurationSeconds * 1000L);
        }
        // When nothing is loaded this returns true, so only a loaded response can count as
        // expired.
        return true;
    }

    public boolean hasPlacement() {
        return this.placement != null && this.placement.length() > 0;
    }

    public String getPlacementKey() {
        if (adInfo != null) {
            // The key joins message and packageName with an underscore. It is null until a
            // response is loaded.
            return adInfo.message + "_" + adInfo.packageName;
        }
        return null;
    }

    // 로드된 데이터
    public AdResponse adInfo = null;

    public AdBase(String placement) {
        this.placement = placement;
    }

    public void requestAd(Context ctx) {
        throw new NullPointerException();
    }

    public void sendImpression(Context ctx) {}

    public void bindContainer(ViewGroup c) {}

    public void bindContainerWith(ViewGroup c, NativeLayoutInfo layoutInfo) {}

    public void close() {}
    public void show(Context ctx) {}

    public void onRelease() {

    }

    public void setPolicyEventView(View v) {}

    public View createView(Context ctx) {
        return null;
    }
    /**
     * The default size fills the parent whatever width and height are passed in.
     */
    public int[] getLayoutSize(int width, int height) {
        return new int[] {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
    }

    public void onPause() {

    }

    public void onStop() {

    }

    // 최근 노출 시간 저장
    public void saveShowTime(Context ctx) {
        PlatformInfoProvider provider = PlatformInfoProvider.getInstance(ctx);
        SharedPreferences.Editor editor = provider.getPreferences(provider.context).edit();
        // The key is a fixed prefix plus the placement, so each placement keeps its own last-show
        // time. apply writes asynchronously.
        editor.putLong(StringUtil.concat("__tnk_0004_", placement), System.currentTimeMillis());
        editor.apply();
    }

    // 슬롯 조건 체크, 최근 호출 시간 체크(10초 기본 딜레이)
    public boolean isAllowedToShow(Context ctx) {
        PlatformInfoProvider provider = PlatformInfoProvider.getInstance(ctx);
        long ts = provider.getPreferences(provider.context).getLong("__tnk_0004_" + placement, 0L);
        // The delay is in seconds and defaults to 10 when nothing is stored. The last-show time
        // defaults to 0, so the first check for a placement passes.
        long delay = provider.getPreferences(provider.context).getLong("__tnk_0006_" + placement, 10L);

        // A negative delay means one show per calendar day: showing is allowed only when today's
        // yyyyMMdd, in the default time zone, differs from the day of the last show.
        if (delay < 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            return !format.format(new Date()).equals(format.format(new Date(ts)));
        } else
            return (System.currentTimeMillis() - ts) > delay * 1000;
    }
}
