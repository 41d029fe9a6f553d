// Stands in for the Kakao share SDK's feed content: title, image, link and description.
package kakaotemplate;

public class FeedContent {
    public final String title;
    public final FeedLink link;

    public FeedContent(Builder builder, Object unused) {
        title = builder.title;
        link = builder.link;
    }

    public static class Builder {
        public final String title;
        public final String imageUrl;
        public final FeedLink link;
        public String description;

        public Builder(String title, String imageUrl, FeedLink link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }
    }
}
