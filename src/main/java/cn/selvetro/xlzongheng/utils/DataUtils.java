/*
 * Formats millisecond timestamps, and the current time, as date strings, building a new
 * SimpleDateFormat from the pattern on each call.
 */
package cn.selvetro.xlzongheng.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具，服务器的时间都是毫秒时间戳
 */
public class DataUtils {

    /**
     * 按格式返回当前日期
     */
    public static String getCurrentData(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 毫秒时间戳按格式转成日期
     */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 字符串形式的毫秒时间戳按格式转成日期
     */
    public static String formatDate(String time, String pattern) {
        // Long.parseLong throws NumberFormatException on non-numeric text, unlike
        // StringUtils.toLong, which returns 0.
        return formatDate(Long.parseLong(time), pattern);
    }

    /**
     * 毫秒时间戳转成日期和时间，按系统设置用 24 或 12 小时制
     */
    public static String getDateStr(Context context, long time) {
        // is24HourFormat follows the device setting: a time of 14:05 prints as 14:05, or as 02:05
        // followed by the AM/PM marker.
        String pattern = DateFormat.is24HourFormat(context) ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd hh:mm a";
        return formatDate(time, pattern);
    }
}
