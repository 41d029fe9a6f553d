package com.tnkfactory.ad;

/**
 * AdError 광고 에러 enum
 * User should check error code and message when {@link AdListener#onError(AdItem, AdError)} was called.
 */
public enum AdError {

    /*
     * NO_ERROR 정상 코드
     */
    NO_ERROR(0),

    /*
     * FAIL_NO_AD 광고 없음
     */
    FAIL_NO_AD(-1),

    /*
     * FAIL_NO_IMAGE 광고 소재 이미지 없음
     */
    FAIL_NO_IMAGE(-2),

    /*
     * FAIL_TIMEOUT 타임 아웃
     */
    FAIL_TIMEOUT(-3),

    /* 
     * FAIL_CANCELED 광고 요청 취소
     */
    FAIL_CANCELED(-4),

    /* 
     * FAIL_SHOW_BEFORE_LOAD 로드 전 노출 시도
     */
    FAIL_SHOW_BEFORE_LOAD(-5),

    /* 
     * FAIL_AD_FRAME 노출 오류
     */
    FAIL_AD_FRAME(-6),

    /* 
     * FAIL_DUP_LOAD 이중 로드
     */
    FAIL_DUP_LOAD(-7),

    /* 
     * FAIL_DUP_SHOW 이중 노출
     */
    FAIL_DUP_SHOW(-8),

    /*
     * FAIL_BANNER_HEIGHT_50DP 배너의 사이즈 : 50dp 미만
     */
    FAIL_BANNER_HEIGHT_50DP(-21),

    /* 
     * FAIL_BANNER_HEIGHT_100DP 배너 사이즈 : 100dp 미만
     */
    FAIL_BANNER_HEIGHT_100DP(-22),

    /*
     * FAIL_NO_PLACEMENT_ID PlacementId 지정 없음
     */
    FAIL_NO_PLACEMENT_ID(-23),

    /*
     * FAIL_INCORRECT_PLACEMENT 등록되지 않은 Publisher Id 또는 Placement Id
     */
    FAIL_INCORRECT_PLACEMENT(-24),

    /* 
     * FAIL_SCREEN_ORIENTATION 광고 방향이 화면과 맞지 않음
     */
    FAIL_SCREEN_ORIENTATION(-25),

    /* 
     * FAIL_INVALID_STATE 초기화되지 않았거나 이미 해제됨
     */
    FAIL_INVALID_STATE(-26),

    /* 
     * FAIL_BANNER_ON_PAUSE 배너 일시 정지 상태
     */
    FAIL_BANNER_ON_PAUSE(-27),

    /*
     * FAIL_TEST_DEVICE_NOT_REGISTERED 테스트 단말 등록 없음
     */
    FAIL_TEST_DEVICE_NOT_REGISTERED(-28),

    /*
     * FAIL_FINISHED_ACTIVITY 종료된 Activity로 노출 시도
     */
    FAIL_FINISHED_ACTIVITY(-29),

    /*
     * 기타 시스템 내부 에러
     */
    FAIL_SYSTEM(-99), ;

    /**
     * Codes are not consecutive: -1 to -8, then -21 to -29, then -99. Match on getValue(), not
     * ordinal().
     */
    private final int code;

    private AdError(int code) {
        this.code = code;
    }

    /**
     * @return error message string
     */
    public String getMessage() {
        // Messages are fixed English text, separate from the Korean constant comments.
        // AdListener's default onError logs this text.
        String msg = "";
        switch (AdError.this) {
            case NO_ERROR:
                msg = "Success.";
                break;
            case FAIL_NO_AD:
                msg = "No ad available.";
                break;
            case FAIL_NO_IMAGE:
                msg = "Ad creative not available.";
                break;
            case FAIL_TIMEOUT:
                msg = "Ad arrived too late.";
                break;
            // A canceled request is reported as a request-frequency message, not as a plain
            // cancellation.
            case FAIL_CANCELED:
                msg = "Ad requested too frequently.";
                break;
            case FAIL_SHOW_BEFORE_LOAD:
                msg = "Ad show called before ad is loaded.";
                break;
            case FAIL_AD_FRAME:
                msg = "Cannot build ad layout.";
                break;
            case FAIL_DUP_LOAD:
                msg = "Ad load called while in loading or showing state.";
                break;
            case FAIL_DUP_SHOW:
                msg = "Ad show called while ad is showing";
                break;
            case FAIL_BANNER_HEIGHT_50DP:
                msg = "Height of banner is too small(<50dp).";
                break;
            case FAIL_BANNER_HEIGHT_100DP:
                msg = "Height of banner is too small(<100dp).";
                break;
            case FAIL_NO_PLACEMENT_ID:
                msg = "Placement ID is not specified.";
                break;
            case FAIL_INCORRECT_PLACEMENT:
                msg = "Publisher Id or Placement Id is not registered.";
                break;
            case FAIL_SCREEN_ORIENTATION:
                msg = "Ad orientation is not matched with screen.";
                break;
            case FAIL_INVALID_STATE:
                msg = "AdItem is not initialized or destroyed.";
                break;
            case FAIL_BANNER_ON_PAUSE:
                msg = "Banner is paused.";
                break;
            case FAIL_TEST_DEVICE_NOT_REGISTERED:
                msg = "Test device not registered.";
                break;
            case FAIL_FINISHED_ACTIVITY:
                msg = "Trying to display using finished Activity.";
                break;
            case FAIL_SYSTEM:
                msg = "System error.";
                break;
        }
        return msg;
    }

    /**
     * @return error code
     */
    public int getValue() {
        // Returns the explicit code, not the ordinal. For example, FAIL_SYSTEM returns -99
        // although its ordinal is 18, and NO_ERROR is the only constant with code 0.
        return code;
    }
}
