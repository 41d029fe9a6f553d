/*
 * Thread that requests each URL in list order, one at a time. A failing URL is logged and the loop
 * moves on to the next, so one bad tracker does not stop the rest.
 */
package com.tnkfactory.ad.pub.request;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.adview.TlsSocketFactory;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/** GETs each tracking URL; failures are only logged. */
public class ClickReporter extends Thread {
    public final List<String> urls;

    public ClickReporter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public void run() {
        for (String url : urls) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // HTTPS connections use TlsSocketFactory, so only TLS 1.2 and 1.3 are enabled;
                // plain HTTP connections are not changed.
                if (conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(new TlsSocketFactory());
                }
                // Each URL can take about 3 s to connect plus 5 s to read before it fails.
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(5000);
                // getResponseCode sends the request and waits for the status; the body is never
                // read, because only the hit matters.
                conn.getResponseCode();
                conn.disconnect();
            } catch (Exception e) {
                Logger.e("error #f007 : " + url + " " + e);
            }
        }
    }
}
