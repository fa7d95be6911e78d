/*
 * Blank checks, and number parsing that falls back to 0 instead of throwing.
 */
package cn.selvetro.xlzongheng.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只有空白字符时返回 true
     */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * 转成 int，无法转换（包括 null）时返回 0
     */
    public static int toInt(String str) {
        try {
            // parseInt neither trims nor wraps: " 12" and "3000000000" both give 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转成 long，无法转换（包括 null）时返回 0
     */
    public static long toLong(String str) {
        try {
            // The same rule applies for long; "12.5" also gives 0.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
