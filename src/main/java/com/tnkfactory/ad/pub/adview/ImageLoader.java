/*
 * Returns a bitmap for an image URL. It reads the image from a cache file named by a hash of the
 * URL when that file exists, and otherwise downloads it over HTTPS and saves the bytes to that
 * file. Cache housekeeping through cleanupOldFiles runs after each lookup that got a cache file.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tnkfactory.ad.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ImageLoader extends CacheUtil {

    /**
     * Returns null when no file name or cache file can be made, when the server answers anything
     * but HTTP 200, or when any Throwable occurs, which is logged.
     */
    public static Bitmap loadBitmap(Context ctx, String urlStr) {
        Bitmap bitmap = null;

        String fileName = hashUrl(urlStr);
        if (fileName == null)
            return null;

        File cacheFile = getExternalFile(ctx, fileName);
        if (cacheFile == null)
            return null;

        InputStream is = null;
        try {
            // A zero-length cache file counts as absent, so the image is downloaded again.
            if (cacheFile.exists() && cacheFile.length() > 0L) {
                Logger.d("info #1007 : " + cacheFile.getPath());

                is = new FileInputStream(cacheFile);
                bitmap = BitmapFactory.decodeStream(is);
            } else {
                Logger.d("info #1008 : " + urlStr);

                URL url = new URL(urlStr);
                // Because of this cast only https URLs get through; an http URL throws here and
                // ends in the catch with a null result.
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(5000);
                conn.setSSLSocketFactory(new TlsSocketFactory());
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    // Reads in 32 KB chunks until read returns -1.
                    byte[] buff = new byte[1024 * 32];
                    int len = -1;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while ((len = is.read(buff)) != -1) {
                        baos.write(buff, 0, len);
                    }

                    byte[] bytes = baos.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    // The bytes are cached even when decoding returned null.
                    writeFile(bytes, cacheFile);
                }
            }
        } catch (Throwable t) {
            Logger.e("error #1003 : " + t.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        cleanupOldFiles(ctx);

        return bitmap;
    }
}
