// Stand-in for the KLog logging library's KLog (com.socks.library), which is not served here:
// the calls hand the tag and message on to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
