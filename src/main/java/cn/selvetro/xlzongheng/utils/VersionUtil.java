/*
 * Reads the app's own versionName from the package manager, returning an empty string instead of
 * null or an exception.
 */
package cn.selvetro.xlzongheng.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本工具
 */
public class VersionUtil {

    /**
     * 应用的 versionName，取不到时返回空串
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
