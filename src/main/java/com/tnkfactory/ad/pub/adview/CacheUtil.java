/*
 * Static file helpers for cached ad assets. They build a path in a folder under the app's external
 * pictures directory, and derive an MD5 cache name from a URL with its scheme and host removed.
 * They also run a sweep at most once a day that deletes files older than three weeks from a folder
 * under the internal cache directory, and write raw bytes to a file. The sweep's last run time is
 * kept in shared preferences.
 */
package com.tnkfactory.ad.pub.adview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.framework.crypto.EncryptUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheUtil {

    public static File getExternalFile(Context ctx, String fileName) {

        File folder = null;
        try {
            // The folder is created when missing. Any exception here is logged and makes the
            // method return null.
            folder = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tnkpub");
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            Logger.e(android.support.v4.media.c_2.a("error #1001 : ").append(e.toString()).toString());
            folder = null;
        }
        if (folder == null)
            return null;
        // Only the path is built. The file itself is not created.
        return new File(folder, fileName);
    }

    public static String hashUrl(String url) {
        try {
            // http 와 https 용을 별도로 가지면 파일이 두개씩 만들어지기 때문에
            // 앞단 url 에서는 빼고 캐시명만 사용한다.
            String cacheKey = url.replace("http://", "").replace("https://", "");
            int pos = cacheKey.indexOf("/");
            // With no slash, or a slash at index 0, the whole remaining string is hashed.
            if (pos > 0)
                cacheKey = cacheKey.substring(pos + 1);

            // Any failure, including a null url throwing inside the try, returns null instead of a
            // hash.
            return EncryptUtils.md5Hex(cacheKey);
        } catch (Exception e) {
            Logger.e(url);
            Logger.e("error #1002 : " + e.toString());
            return null;
        }
    }


    public static void cleanupOldFiles(Context ctx) {

        long currentTs = System.currentTimeMillis();

        PlatformInfoProvider provider = PlatformInfoProvider.getInstance(ctx);
        long lastTs = provider.getPreferences(provider.context).getLong("__tnk_0007_", 0L);
        // The sweep runs only when at least 86,400,000 ms (24 h) have passed since the stored
        // time. The stored time defaults to 0, so the first call always sweeps.
        if (currentTs - lastTs < 1000 * 60 * 60 * 24) {
            // 24시간 넘게 지난경우에만 실행
            return;
        }

        Logger.d("info #1005");

        try {
            // 3주 이전에 생성된 파일 삭제
            long deleteTsRange = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7 * 3);

            File dir = new File(ctx.getCacheDir(), "tnkpub");
            // listFiles returns null when the folder is missing or unreadable, and that case skips
            // the loop.
            if (dir.listFiles() != null) {
                for (File file : dir.listFiles()) {

                    // Only plain files older than the cutoff are deleted. Subfolders are left in
                    // place.
                    if (file.exists()
                            && file.isFile()
                            && file.lastModified() < deleteTsRange) {

                        Logger.d("info #1006 : " + file.getName());
                        file.delete();
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(android.support.v4.media.c_2.a("error #1005 : ").append(e.toString()).toString());
        }

        // The run time is recorded even when the sweep threw, so the next attempt waits another 24
        // h.
        PlatformInfoProvider tickProvider = PlatformInfoProvider.getInstance(ctx);
        SharedPreferences.Editor editor = tickProvider.getPreferences(tickProvider.context).edit();
        editor.putLong("__tnk_0007_", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Overwrites descFile with data. Errors are logged and swallowed, so the method returns
     * normally either way, and the stream is closed in finally.
     */
    public static void writeFile(byte[] data, File descFile) {

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(descFile);
            fos.write(data);
        } catch (Exception e) {
            Logger.e("## error writing to file " + e.toString());
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
