/*
 * Returns the app's versionName through VersionUtil, using BaseApplication's context, so callers
 * need no Context.
 */
package cn.selvetro.xlzongheng.utils;

import cn.selvetro.xlzongheng.BaseApplication;

/**
 * 设备和应用信息
 */
public class TDevice {

    /**
     * 本应用的 versionName
     */
    public static String getVersionName() {
        return VersionUtil.getAppVersionName(BaseApplication.context());
    }
}
