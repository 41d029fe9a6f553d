// Stands in for the Kakao share SDK's feed message: content, counters and buttons.
package kakaotemplate;

import java.util.ArrayList;
import java.util.List;

public class FeedMessage {
    public final FeedContent content;

    public FeedMessage(Builder builder) {
        content = builder.content;
    }

    public static class Builder {
        public final FeedContent content;
        public FeedSocial social;
        public final List<FeedButton> buttons = new ArrayList<>();

        public Builder(FeedContent content) {
            this.content = content;
        }
    }
}
