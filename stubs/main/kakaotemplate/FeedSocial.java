// Stands in for the Kakao share SDK's feed counters (likes, comments, shares, views).
package kakaotemplate;

public class FeedSocial {
    public FeedSocial(Builder builder) {
    }

    public static class Builder {
        public int commentCount;
        public int likeCount;
        public int sharedCount;
        public int viewCount;
    }
}
