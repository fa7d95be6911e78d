/*
 * Measures and clears the app's internal and external cache folders. The size is summed
 * recursively over both trees and turned into a short text with at most two decimals. Clearing
 * empties each tree bottom-up and leaves the top folders in place. The external folder is used
 * only while external storage reports MEDIA_MOUNTED.
 */
package cn.selvetro.xlzongheng.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存工具：统计和清除应用的内部缓存目录和外部缓存目录
 */
public class CacheUtil {

    /**
     * 缓存总大小，形如 "0 kb"、"12.5 kb"、"3.2 mb"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Without mounted storage, the external folder is skipped and only the internal size
        // counts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null, and getFolderSize treats null as 0 bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 删除内部和外部缓存目录里的所有内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteDirContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirContents(context.getExternalCacheDir());
        }
    }

    private static void deleteDirContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, so a null here ends the walk quietly.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because File.delete fails on a folder that still has
            // content.
            deleteDirContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] fileList = file.listFiles();
        // A file or unreadable folder gives null here and counts as 0.
        if (fileList == null) {
            return size;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                // Folders add nothing themselves. Only file lengths are summed, through this
                // recursion.
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Bytes are divided by 1024 per step. For example, 12800 bytes gives 12.5 "kb", and 3355443
     * bytes gives 3276.8 kb and then 3.1999 mb, which rounds to "3.2 mb". Just below a limit,
     * 1048575 bytes gives 1023.999 kb, which passes the < 1024 test and formats as "1024 kb".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return format(kiloByte) + " kb";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return format(megaByte) + " mb";
        }
        double gigaByte = megaByte / 1024;
        return format(gigaByte) + " gb";
    }

    private static String format(double value) {
        // Going through Double.toString keeps the short decimal form before rounding to two places
        // half-up. For example, 0.09765625 kb (100 bytes) becomes 0.10.
        BigDecimal result = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        // A value that rounds to zero, such as 0.004, is returned as plain "0".
        if (result.signum() == 0) {
            return "0";
        }
        // Stripping zeros first and then toPlainString turns 0.10 into "0.1" and 100.00 into "100"
        // instead of "1E+2".
        return result.stripTrailingZeros().toPlainString();
    }
}
