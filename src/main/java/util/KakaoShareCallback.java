package util;

/**
 * The Kakao feed share's result callback; the share stand-in reports no result to it.
 */
public class KakaoShareCallback {
}
