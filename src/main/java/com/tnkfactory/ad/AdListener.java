package com.tnkfactory.ad;

import android.util.Log;

/**
 * Define the listener for the following events:
 * <p>
 * <li>{@link #onLoad(AdItem)} Load event listener</li>
 * <li>{@link #onError(AdItem, AdError)} Error event listener</li>
 * <li>{@link #onShow(AdItem)} Show event listener</li>
 * <li>{@link #onClick(AdItem)} Click event listener</li>
 * <li>{@link #onClose(AdItem, int)} Close event listener</li>
 * <li>{@link #onVideoCompletion(AdItem, int)} Video ad completion verification listener</li>
 */
public abstract class AdListener {

    /**
     * AdListener#onClose parameter constant. (Auto close.)
     */
    public static int CLOSE_AUTO = 1;

    /**
     * AdListener#onClose parameter constant. (Exit.)
     */
    public static int CLOSE_EXIT = 2;

    /**
     * AdListener#onClose parameter constant. (Simply close the AdView.)
     */
    public static int CLOSE_SIMPLE = 0;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification error)
     */
    public static int VIDEO_VERIFY_FAILED_ERROR = -9;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification error - no data)
     */
    public static int VIDEO_VERIFY_FAILED_NO_DATA = -3;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification error - S2S)
     */
    public static int VIDEO_VERIFY_FAILED_S2S = -1;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification error - test video) 테스트 디바이스
     */
    public static int VIDEO_VERIFY_FAILED_TEST_VIDEO = -4;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification error - Timeout) 타임아웃
     */
    public static int VIDEO_VERIFY_FAILED_TIMEOUT = -2;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification success from S2S)
     */
    public static int VIDEO_VERIFY_SUCCESS_S2S = 1;

    /**
     * AdListener#onVideoCompletion parameter constant. (Verification success)
     */
    public static int VIDEO_VERIFY_SUCCESS_SELF = 0;

    /**
     * log
     * 
     * @return log tag
     */
    public String logTag() {
        // Same tag as Logger.TNKAD_LOG. The defaults below call Log.d directly, so they print even
        // while Logger logging is off. Override this to change their tag.
        return "TNK_AD";
    }

    /**
     * Callback when the ad was clicked.
     * Default implementation just prints message to log.
     * 
     * @param item ad item
     */
    public void onClick(AdItem item) {
        // Every default callback dereferences item, and onError also dereferences error, so
        // neither may be null when these defaults run.
        Log.d(logTag(), item.getPlacementId() + " onClick");
    }

    /**
     * Callback when the ad was closed.
     * Default implementation just prints message to log.
     * <p>
     * parameter
     * <li>{@link #CLOSE_SIMPLE}</li>
     * <li>{@link #CLOSE_AUTO}</li>
     * <li>{@link #CLOSE_EXIT}</li>
     * 
     * @param item ad item
     * @param close_code close type
     */
    public void onClose(AdItem item, int close_code) {
        // close_code is CLOSE_SIMPLE (0), CLOSE_AUTO (1) or CLOSE_EXIT (2).
        Log.d(logTag(), item.getPlacementId() + " onClose : " + close_code);
    }

    /**
     * Callback for fail event
     * Default implementation just prints message to log.
     * 
     * @param item ad item
     * @param error error code of fail
     */
    public void onError(AdItem item, AdError error) {
        Log.d(logTag(), item.getPlacementId() + " onError : " + error.getMessage());
    }

    /**
     * Callback when an ad was loaded.
     * Default implementation just prints message to log.
     * 
     * @param item ad item
     */
    public void onLoad(AdItem item) {
        Log.d(logTag(), item.getPlacementId() + " onLoad");
    }

    /**
     * Callback when the ad was displayed.
     * Default implementation just prints message to log.
     * 
     * @param item ad item
     */
    public void onShow(AdItem item) {
        Log.d(logTag(), item.getPlacementId() + " onShow");
    }

    /**
     * Video Ad Completion verification listener
     * Default implementation just prints message to log.
     * 
     * @param item
     * @param success
     */
    public void onVideoCompletion(AdItem item, int success) {
        // success is a VIDEO_VERIFY_* value. 0 (self) and 1 (S2S) mean verified; negative values,
        // from -1 (S2S) to -9 (error), mean verification failed.
        Log.d(logTag(), item.getPlacementId() + " onVideoCompletion : " + success);
    }
}
