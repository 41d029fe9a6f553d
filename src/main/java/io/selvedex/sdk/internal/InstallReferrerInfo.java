package io.selvedex.sdk.internal;

import android.content.Context;

/**
 * What the install referrer reported; times in seconds, 0 when unknown.
 */
public class InstallReferrerInfo {
    public final Context context;
    public long installClickTime;
    public long installStartTime;
    public String referrer;
    public String clickAdKey;

    public InstallReferrerInfo(Context context) {
        this.context = context;
    }
}
