// Stands in for the Kakao share SDK's feed link.
package kakaotemplate;

public class FeedLink {
    public final String webUrl;

    public FeedLink(Builder builder) {
        webUrl = builder.webUrl;
    }

    public static class Builder {
        public String androidExecParams;
        public String iosExecParams;
        public String webUrl;
        public String mobileWebUrl;
    }
}
