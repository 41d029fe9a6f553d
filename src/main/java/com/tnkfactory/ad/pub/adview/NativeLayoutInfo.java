package com.tnkfactory.ad.pub.adview;

import java.util.ArrayList;
import java.util.List;

/**
 * Which views of the client's native ad row get which part of the ad, by slot: 1 title, 2 text,
 * 3 icon, 4 ad image container, 5 advertiser name, 6 logo, 7 call to action, 8 ad mark, 9 download
 * count, 10 star rating, 11 number rating, 100 one more clickable view.
 */
public class NativeLayoutInfo {
    public boolean enabled, hasTitle, hasDescription, hasAdvertiserName, hasIcon, hasCallToAction, hasAdvertiserLogo, hasDownloadCount,
            hasWatermarkIcon, hasStarRating, hasNumberRating;
    public int titleId, descriptionId, advertiserNameId, iconId, callToActionId, advertiserLogoId, downloadCountId, watermarkIconId,
            starRatingId, numberRatingId, containerId;
    public List<Integer> clickableIds = new ArrayList<>();

    public int starSize;
    public float starProgress, starMax;
    public int starColor1, starColor2, starColor3;
    /** The rating is shown as a share of ratioDivisor, snapped down to ratioStep when that is set. */
    public float ratioDivisor = 5f, ratioStep;
    public float radius1, radius2, radius3, radius4;

    public void setViewId(int slot, int viewId) {
        switch (slot) {
            case 1: hasTitle = true; titleId = viewId; break;
            case 2: hasDescription = true; descriptionId = viewId; break;
            case 3: hasIcon = true; iconId = viewId; break;
            case 4: enabled = true; containerId = viewId; break;
            case 5: hasAdvertiserName = true; advertiserNameId = viewId; break;
            case 6: hasAdvertiserLogo = true; advertiserLogoId = viewId; break;
            case 7: hasCallToAction = true; callToActionId = viewId; break;
            case 8: hasWatermarkIcon = true; watermarkIconId = viewId; break;
            case 9: hasDownloadCount = true; downloadCountId = viewId; break;
            case 10: hasStarRating = true; starRatingId = viewId; break;
            case 11: hasNumberRating = true; numberRatingId = viewId; break;
            case 100: clickableIds.add(viewId); break;
        }
    }
}
