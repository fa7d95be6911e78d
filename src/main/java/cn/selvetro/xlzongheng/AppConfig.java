/*
 * Keeps key-value settings as a Properties file named config inside the app's private config
 * directory, so they last across restarts. getAppConfig hands out one shared instance. Every read
 * loads the file anew. Every write reads the file, changes that copy and rewrites the whole file
 * while holding the instance's lock. A missing file reads as empty, and I/O errors are only
 * printed.
 */
package cn.selvetro.xlzongheng;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用配置：键值对保存在应用私有目录下的 config 文件中，重启后仍然有效
 */
public class AppConfig {

    private static final String APP_CONFIG = "config";

    private static AppConfig appConfig;

    private Context mContext;

    public static synchronized AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        // Each call replaces the stored context with the caller's, so the instance keeps the most
        // recent one.
        appConfig.mContext = context;
        return appConfig;
    }

    private File getConfigFile() {
        File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
        return new File(dirConf, APP_CONFIG);
    }

    public synchronized Properties get() {
        Properties props = new Properties();
        File file = getConfigFile();
        if (!file.exists()) {
            // Before the first write there is no file, and this returns an empty set rather than
            // null.
            return props;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            props.load(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public String get(String key) {
        Properties props = get();
        return props.getProperty(key);
    }

    /**
     * Called only from the synchronized setters, which already hold the lock for the whole
     * read-modify-write.
     */
    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getConfigFile());
            p.store(fos, null);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public synchronized void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * With no keys given, the file is still rewritten, unchanged.
     */
    public synchronized void remove(String... key) {
        Properties props = get();
        for (String k : key) {
            props.remove(k);
        }
        setProps(props);
    }
}
