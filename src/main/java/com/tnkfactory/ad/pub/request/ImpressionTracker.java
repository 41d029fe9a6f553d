package com.tnkfactory.ad.pub.request;

import android.content.Context;

import com.tnkfactory.ad.pub.AdResponse;
import com.tnkfactory.ad.pub.adview.StringDecoder;

/** Reports that an ad was shown: the same show call as a native ad's, then its impression trackers. */
public class ImpressionTracker {
    public final Context context;
    public final AdResponse data;

    public ImpressionTracker(Context context, AdResponse data) {
        this.context = context;
        this.data = data;
    }

    public void send() {
        RequestThread thread = new RequestThread(context,
                data.ownerName,
                StringDecoder.decode("d66d03d8e0"),
                StringDecoder.decode("d66a0e95ec428242fe6f76462dea3cbf84"),
                new Object[] { data.message, data.packageName },
                data.adRow);
        thread.trackingUrls = data.impressionTrackingUrls;
        thread.start();
    }
}
