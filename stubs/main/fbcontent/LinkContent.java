// Stands in for the Facebook SDK's link share content: the link and the quote.
package fbcontent;

import android.net.Uri;

public class LinkContent {
    public final Uri contentUrl;
    public final String quote;

    public LinkContent(Builder builder, Object unused) {
        contentUrl = builder.contentUrl;
        quote = builder.quote;
    }

    public static class Builder {
        public Uri contentUrl;
        public String quote;
    }
}
