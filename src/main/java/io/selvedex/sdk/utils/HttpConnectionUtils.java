/*
 * Opens HTTP and HTTPS connections for the SDK and downloads images with them. createConnection
 * sets timeouts, method and redirects, and shortens the timeouts for the config URL built from the
 * stored app key. For https paths it installs a socket factory from getSSLSocketFactory, which
 * wraps the platform trust managers returned by getPlatformTrustManager. getBitmapFromURL drives a
 * GET through createConnection, decodes the body, and uses isNotWhiteImage to retry once when the
 * image comes back fully white.
 */
package io.selvedex.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.keys.DataKey;
import io.selvedex.sdk.network.Endpoints;
import io.selvedex.sdk.security.TlsSocketFactory;
import io.selvedex.sdk.registry.DataRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpConnectionUtils {
    private static final int HTTP_RESPONSE_SUCCESS = 200;

    /**
     * Holds the verb string that createConnection hands to setRequestMethod.
     */
    public enum RequestMethod {
        GET("GET"),
        POST("POST"),
        DELETE("DELETE"),
        NONE("");

        public final String methodString;

        RequestMethod(String method) {
            methodString = method;
        }

        public String getMethodString() {
            return methodString;
        }
    }

    /**
     * Scans column by column and returns true at the first pixel whose red, green or blue is not
     * 255. Alpha is ignored, so only an image made entirely of white pixels returns false, after
     * every pixel has been read. A null bitmap or a read error also returns true.
     */
    public static boolean isNotWhiteImage(Bitmap bitmap) {
        if (bitmap == null) {
            return true;
        }

        try {
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    int rgbObject = bitmap.getPixel(i, j);
                    int r = Color.red(rgbObject);
                    int b = Color.blue(rgbObject);
                    int g = Color.green(rgbObject);
                    if (r != 255) {
                        return true;
                    }
                    if (b != 255) {
                        return true;
                    }
                    if (g != 255) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AbxLog.e(e, true);
            return true;
        }
        return false;
    }

    /**
     * Compares the full path with Endpoints.CONFIG_URL formatted with the stored app key; without
     * a registry the result is false.
     */
    public static boolean isAppKeyUrl(String url, DataRegistry dataRegistry) {
        if (dataRegistry == null) return false;
        String appkey = dataRegistry.getString(DataKey.STRING_APPKEY, null);
        return url.equals(String.format(Endpoints.CONFIG_URL, appkey));
    }

    public static HttpURLConnection createConnection(String path, RequestMethod requestMethod,
                                                     DataRegistry dataRegistry) throws IOException {
        final URL url = new URL(path);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setReadTimeout(30000);
        connection.setConnectTimeout(30000);
        // Only the config URL gets 3 s timeouts; getBitmapFromURL passes no registry, so image
        // downloads keep 30 s.
        if (isAppKeyUrl(path, dataRegistry)) {
            connection.setReadTimeout(3000);
            connection.setConnectTimeout(3000);
        }
        // The cast holds because an https URL opens an HttpsURLConnection; when no factory can be
        // built, the connection keeps its default one.
        if (path.startsWith("https")) {
            final HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            final SSLSocketFactory sslSocketFactory = getSSLSocketFactory();
            if (sslSocketFactory != null) {
                httpsConnection.setSSLSocketFactory(sslSocketFactory);
            }
        }
        connection.setRequestMethod(requestMethod.getMethodString());
        connection.setInstanceFollowRedirects(true);
        return connection;
    }

    public static Bitmap getBitmapFromURL(String url, int reDownloadCount) {
        Bitmap bitmap = null;
        if (CommonUtils.isNullOrEmpty(url)) {
            AbxLog.e("getBitmapFromURL is fail. imageUrl is null or empty", false);
            return bitmap;
        }

        try {
            HttpURLConnection connection = createConnection(url, RequestMethod.GET, null);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.connect();

            InputStream inputStream = null;
            // Only a 200 response is decoded, so any other code leaves bitmap null, and because
            // isNotWhiteImage(null) returns true, no retry follows.
            if (connection.getResponseCode() == HTTP_RESPONSE_SUCCESS) {
                inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            }

            AbxLog.i("getBitmapFromURL HttpURLConnection responseCode: " + connection.getResponseCode() + " url: " + url, true);
            if (inputStream != null) {
                inputStream.close();
            }
            connection.disconnect();

            // The retry passes 1, so a white image is fetched at most twice in total and the
            // second result is returned whatever it holds.
            if (HttpConnectionUtils.isNotWhiteImage(bitmap) == false && reDownloadCount < 1) { // reDownload하도록 한번만..!
                AbxLog.d("getBitmapFromURL isWhiteImage reDownload..", true);
                return getBitmapFromURL(url, 1);
            }
        } catch (Exception e) {
            // Errors are logged, and whatever bitmap was set before the failure is returned, which
            // is null if decoding had not finished.
            AbxLog.e("getBitmapFromURL is fail. url: " + url, e, false);
        }

        return bitmap;
    }

    public static TrustManager[] getPlatformTrustManager() {
        TrustManagerFactory trustManagerFactory = null;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore loads the system default trust anchors.
            trustManagerFactory.init((KeyStore) null);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            AbxLog.e(e, true);
        }

        if (trustManagerFactory == null) {
            AbxLog.e("trustManagerFactory is null", true);
            return null;
        }

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Anything other than exactly one X509TrustManager returns null, which makes
        // getSSLSocketFactory return null too.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            AbxLog.e("Unexpected default trust managers:" + Arrays.toString(trustManagers), true);
            return null;
        }
        return trustManagers;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        TrustManager[] trustManagers = getPlatformTrustManager();
        if (trustManagers == null) {
            return null;
        }
        TlsSocketFactory socketFactory = null;
        try {
            // A failure here leaves socketFactory null, so createConnection falls back to the
            // connection's default HTTPS factory.
            socketFactory = new TlsSocketFactory(trustManagers, new SecureRandom());
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            AbxLog.e(e, true);
        }
        return socketFactory;
    }

}
