package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.tnkfactory.ad.pub.adview.AdBase;
import com.tnkfactory.ad.pub.adview.AdItemWrapper;
import com.tnkfactory.ad.pub.adview.ImagePair;
import com.tnkfactory.ad.pub.adview.StringDecoder;

/**
 * 클라이언트가 직접 광고를 구성하는 용도의 광고 모델 클래스이다.
 */
public class NativeAdItem implements AdItem {
    /**
     * Methods overriding AdItem tolerate a null ad. The binding methods and the ad-info getters
     * dereference it directly.
     */
    public AdBase ad;
    public Context context;

    public NativeAdItem(Context context, String placementId) {
        this.context = context;
        ad = AdItemWrapper.create(this).createView(placementId);
    }

    /**
     * The listener is set after the ad is created. It is dropped if ad is null.
     */
    public NativeAdItem(Context context, String placementId, AdListener listener) {
        this(context, placementId);
        setListener(listener);
    }

    /**
     * 클라이언트가 직접 구성하는 로우의 콘테이너 뷰를 현재 광고 아이템과 묶어주는 과정이다.
     * @param aAdContainer 콘테이너 뷰
     * @param aViewBinder 콘테이너 뷰에서 각 구성요소들의 아이디값을 넘겨준다.
     */
    public void attach(ViewGroup aAdContainer, NativeViewBinder aViewBinder) {
        ad.bindContainerWith(aAdContainer, aViewBinder);
    }

    /**
     * 광고 이미지를 포함한 뷰를 반환한다.
     * @param aContext 컨텍스트가 꼭 필요하다.
     */
    public View getImageView(Context aContext) {
        return ad.createView(aContext);
    }

    /**
     * 광고 아이템 이미지 클릭에 대한 추적이 필요한 View를 지정한다.
     */
    public void setAdEventView(ViewGroup aViewGroup) {
        ad.bindContainer(aViewGroup);
    }

    /**
     * 광고 정책 관련 이벤트를 받을 뷰를 설정한다.
     * @param aView
     */
    public void setPolicyEventView(View aView) {
        ad.setPolicyEventView(aView);
    }

    /**
     * 광고요청 후 받은 이미지 비트맵 정보를 반환한다.
     */
    public Bitmap getAdIconBitmap() {
        // Returns null when the response holds no image under this key.
        ImagePair image = ad.adInfo.images.get(StringDecoder.decode("c77c0895e65f"));
        return image != null ? image.firstImage : null;
    }

    /**
     * 광고요청 후 받은 광고마크 비트맵 정보를 반환한다.
     */
    public Bitmap getAdMarkBitmap() {
        // Returns null when the response holds no ad-mark image.
        ImagePair image = ad.adInfo.images.get(StringDecoder.decode("c77c0c97fb5a"));
        return image != null ? image.firstImage : null;
    }

    /**
     * 광고요청 후 받은 광고타이틀 정보를 반환한다.
     */
    public String getAdTitle() {
        return ad.adInfo.title;
    }

    /**
     * 광고요청 후 받은 광고설명 정보를 반환한다.
     */
    public String getAdDesc() {
        return ad.adInfo.description;
    }

    /**
     * @return 별점을 리턴한다.
     */
    public float getAdRating() {
        return ad.adInfo.rating;
    }

    @Override
    public String getPlacementId() {
        return ad != null ? ad.placement : null;
    }

    @Override
    public String getTransactionId() {
        return ad != null ? ad.getPlacementKey() : null;
    }

    /**
     * The impression is tied to the given context, not to the one passed at construction.
     */
    public void sendImpression(Context aContext) {
        ad.sendImpression(aContext);
    }

    /**
     * 광고 요청에 대한 응답이 로딩되어 있는지를 나타내는 정보를 반환한다.
     */
    @Override
    public boolean isLoaded() {
        return ad != null && ad.isLoaded();
    }

    @Override
    public boolean isEmpty() {
        // A null ad counts as both empty and invalidated.
        return ad == null || ad.isIdle();
    }

    @Override
    public boolean isInvalidated() {
        return ad == null || ad.isReadyToShow();
    }

    /**
     * 광고 요청을 시작한다.
     */
    @Override
    public void load() {
        // The request uses the context passed at construction. Nothing happens when ad is null.
        if (ad != null) {
            ad.requestAd(context);
        }
    }

    @Override
    public void setListener(AdListener listener) {
        if (ad != null) {
            ad.listener = listener;
        }
    }

    /**
     * Display goes through the client's own views via attach(). The show and close calls have no
     * effect here.
     */
    @Override
    public void show() {
    }

    @Override
    public void show(Context context) {
    }

    @Override
    public void close() {
    }

    @Override
    public Object getValue(String key) {
        // Null means either a missing key or a null ad.
        return ad != null ? ad.params.get(key) : null;
    }

    @Override
    public void setValue(String key, Object value) {
        if (ad != null) {
            ad.params.put(key, value);
        }
    }
}
