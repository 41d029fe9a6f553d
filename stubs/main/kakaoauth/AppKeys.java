// Stands in for the Kakao SDK's app keys.
package kakaoauth;

public class AppKeys {
}
