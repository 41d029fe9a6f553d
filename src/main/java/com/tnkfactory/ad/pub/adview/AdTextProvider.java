package com.tnkfactory.ad.pub.adview;

/** Texts of the dialog that asks before a video ad is closed early (HTML allowed). */
public class AdTextProvider {
    private static final AdTextProvider instance = new AdTextProvider();

    public String dialogTitle = "<b>광고 닫기</b>";
    public String dialogMessage = "동영상을 끝까지 보지 않으면 보상을 받을 수 없습니다. 광고를 닫을까요?";
    public String negativeButtonText = "닫기";
    public String positiveButtonText = "계속 보기";

    public static AdTextProvider getInstance() {
        return instance;
    }
}
