/*
 * Checks the storage read permission for an activity and asks for it when it is missing.
 */
package cn.selvetro.xlzongheng.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtil {
    private static String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static int READ_STORAGE = 0;

    public static boolean getStorage(Activity activity) {
        // When the permission is not granted, the request starts with request code 0 and false
        // returns at once. The user's answer arrives later through the activity's
        // onRequestPermissionsResult, so callers must retry then.
        if (ActivityCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{READ_EXTERNAL_STORAGE}, READ_STORAGE);
            return false;
        } else {
            return true;
        }
    }

}
