// Stands in for the Kakao share SDK's web fallback; the stand-in always shares through the share intent.
package kakaoshare;

import android.content.Context;

import kakaotemplate.FeedMessage;

public class ShareFallback {
    public ShareFallback(ShareClient client, Context context, FeedMessage message) {
    }
}
