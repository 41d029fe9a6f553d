/*
 * Writes into the shared InstallReferrerInfo before counting down, so a thread that awaits the
 * latch reads the fields only after this callback has run.
 */
package io.selvedex.sdk.internal;

import android.net.Uri;

import io.selvedex.sdk.component.AbxLog;

import java.util.concurrent.CountDownLatch;

/**
 * Fills the InstallReferrerInfo from the referrer client's answer and releases the latch on every
 * outcome. The ad key is the referrer's abx_tid parameter.
 */
public class InstallReferrerListener implements u1.InstallReferrerClient.Listener {
    public final InstallReferrerInfo info;
    public final u1.InstallReferrerClient client;
    public final CountDownLatch latch;

    public InstallReferrerListener(InstallReferrerInfo info, u1.InstallReferrerClient client, CountDownLatch latch) {
        this.info = info;
        this.client = client;
        this.latch = latch;
    }

    @Override
    public void onSetupFinished(int responseCode, String referrer, long clickSeconds, long installSeconds) {
        try {
            // Only an OK response sets fields; otherwise they keep their earlier values, which are
            // 0 and null on a fresh info.
            if (responseCode == u1.InstallReferrerClient.OK) {
                info.referrer = referrer;
                info.installClickTime = clickSeconds;
                info.installStartTime = installSeconds;
                // The referrer is a bare query string, so "?" is prepended for Uri to parse it:
                // "utm_source=x&abx_tid=k1" gives "k1", and a referrer without abx_tid gives null.
                info.clickAdKey = referrer == null ? null : Uri.parse("?" + referrer).getQueryParameter("abx_tid");
            } else {
                AbxLog.d("Install referrer unavailable, response " + responseCode, true);
            }
        } finally {
            // Placed in finally so that the latch is released even when parsing throws.
            latch.countDown();
        }
    }
}
