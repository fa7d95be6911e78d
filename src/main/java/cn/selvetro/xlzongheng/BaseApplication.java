/*
 * Keeps the application context in a static field when the process starts, so the static helpers
 * can write the app_preferences store and show toasts without a context of their own.
 */
package cn.selvetro.xlzongheng;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 应用基类：保存全局 Context，提供偏好设置和 Toast 的静态方法
 */
public class BaseApplication extends Application {

    private static final String PREF_NAME = "app_preferences";

    /**
     * Null until onCreate runs; every static helper here goes through context() and so needs the
     * application to have started.
     */
    static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
    }

    public static synchronized Context context() {
        return _context;
    }

    public static SharedPreferences getPreferences() {
        return context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply writes to disk in the background; the new value can be read from the preferences
        // at once.
        editor.apply();
    }

    public static void set(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void showToast(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }
}
