// Stands in for the Kakao share SDK's feed button.
package kakaotemplate;

public class FeedButton {
    public FeedButton(String title, FeedLink link) {
    }
}
