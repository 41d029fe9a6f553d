/*
 * Collects the resource ids for a client-built native ad row by numbered slot. Each chained setter
 * calls the inherited setViewId and returns the same binder. The star-rating size, progress,
 * maximum and colours are written directly into inherited fields. The finished binder is passed to
 * NativeAdItem.attach together with the container view.
 */
package com.tnkfactory.ad;

import com.tnkfactory.ad.pub.adview.NativeLayoutInfo;

public class NativeViewBinder extends NativeLayoutInfo {
    /**
     * The content id is required up front and goes into slot 4, which is the same slot contentId
     * writes.
     */
    public NativeViewBinder(int contentId) {
        setViewId(4, contentId);
    }

    /**
     * 광고항목 혹은 layout의 타이틀 텍스트뷰의 아이디 값을 지정한다.
     * @param aId
     * @return NativeViewBinder
     */
    public NativeViewBinder titleId(int aId) {
        setViewId(1, aId);
        return this;
    }

    /**
     * 광고항목 혹은 layout의 설명 텍스트뷰의 아이디 값을 지정한다.
     * @param aId
     * @return NativeViewBinder
     */
    public NativeViewBinder textId(int aId) {
        setViewId(2, aId);
        return this;
    }

    /**
     * 광고항목 혹은 layout의 아이콘 이미지의 아이디 값을 지정한다.
     * @param aId
     * @return NativeViewBinder
     */
    public NativeViewBinder iconId(int aId) {
        setViewId(3, aId);
        return this;
    }

    /**
     * 광고항목 혹은 layout의 광고 이미지의 아이디 값을 지정한다.
     * @param aId
     * @return NativeViewBinder
     */
    public NativeViewBinder contentId(int aId) {
        setViewId(4, aId);
        return this;
    }

    public NativeViewBinder advertiserNameId(int aId) {
        setViewId(5, aId);
        return this;
    }
    public NativeViewBinder advertiserLogoId(int aId) {
        setViewId(6, aId);
        return this;
    }
    public NativeViewBinder callToActionId(int aId) {
        setViewId(7, aId);
        return this;
    }
    public NativeViewBinder watermarkIconId(int aId) {
        setViewId(8, aId);
        return this;
    }
    public NativeViewBinder downloadCountId(int aId) {
        setViewId(9, aId);
        return this;
    }
    public NativeViewBinder starRatingId(int aId) {
        setViewId(10, aId);
        return this;
    }
    /**
     * Sets only size, progress and maximum; the three star colours keep whatever values they
     * already hold.
     */
    public NativeViewBinder starRatingProperties(int starSize, float progress, float max) {
        this.starSize = starSize;
        starProgress = progress;
        starMax = max;
        return this;
    }
    /**
     * Has the same effect as calling the three-argument starRatingProperties and then
     * starRatingColors.
     */
    public NativeViewBinder starRatingProperties(int starSize, float progress, float max,
                                                 int color1, int color2, int color3) {
        this.starSize = starSize;
        starProgress = progress;
        starMax = max;
        starColor1 = color1;
        starColor2 = color2;
        starColor3 = color3;
        return this;
    }

    public NativeViewBinder starRatingColors(int color1, int color2, int color3) {
        starColor1 = color1;
        starColor2 = color2;
        starColor3 = color3;
        return this;
    }
    public NativeViewBinder numberRatingId(int aId) {
        setViewId(11, aId);
        return this;
    }

    /**
     * Click views use slot 100, which is separate from slots 1 to 11 used by the content setters.
     */
    public NativeViewBinder addClickView(int aId) {
        setViewId(100, aId);
        return this;
    }
}
