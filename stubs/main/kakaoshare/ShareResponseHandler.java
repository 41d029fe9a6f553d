// Stands in for the Kakao share SDK's answer to a checked feed: the Kakao server is not called; the feed's
// title and link go out in a share intent started on the main thread.
package kakaoshare;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import kakaotemplate.FeedMessage;

public class ShareResponseHandler {
    public final Context context;

    public ShareResponseHandler(ShareClient client, Object callback, Context context, Object unused, ShareFallback fallback) {
        this.context = context;
    }

    public void deliver(FeedMessage message) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, message.content.title + "\n" + message.content.link.webUrl);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(share));
    }
}
