/*
 * Holds a fixed array of six icon resource ids.
 */
package cn.selvetro.xlzongheng.utils;

public class ImageUtil {
    //图标资源 id
    public static  int[] imageIcon={2130837527,2130837525,
            2130837522,2130837520,2130837518,2130837516};
}
