/*
 * Hex encoding and decoding of byte arrays, plus recursive deletion of a directory's contents.
 */
package misc;

import android.content.Context;

import java.io.File;

public class MiscUtils {

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes at two digits: -1 becomes "ff", not
            // "ffffffff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        // An odd-length string drops its last character: "0aff1" gives {10, -1}.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    // Deletes what the directory holds; null means the app's cache directory.
    public static void clearCache(Context context, File dir) {
        File[] files = (dir == null ? context.getCacheDir() : dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. The starting directory itself is kept.
                clearCache(context, file);
            }
            file.delete();
        }
    }
}
