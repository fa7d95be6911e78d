// Part of the stand-in for Glide 3 (com.bumptech.glide), which is not served here: fetches an
// image (http(s) URL or local file path) on a small thread pool, decodes it with BitmapFactory and
// delivers it on the main thread. Only the newest request for a target is delivered, so a
// recycled list row does not show an older image.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class ImageLoader {

    interface Callback {
        /** Called on the main thread; bitmap is null when the load failed. */
        void onLoaded(Bitmap bitmap);
    }

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "glide-stand-in");
            t.setDaemon(true);
            return t;
        }
    });

    /** Target -> token of its newest request; touched on the main thread only. */
    private static final Map<Object, Object> CURRENT = new WeakHashMap<>();

    private ImageLoader() {
    }

    static void intoView(final ImageView view, String model, int placeholderId, final int errorId) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        load(view, model, new Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorId != 0) {
                    view.setImageResource(errorId);
                }
            }
        });
    }

    static void load(final Object target, final String model, final Callback callback) {
        final Object token = new Object();
        CURRENT.put(target, token);
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(model);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CURRENT.get(target) == token) {
                            CURRENT.remove(target);
                            callback.onLoaded(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String model) {
        if (model == null || model.length() == 0) {
            return null;
        }
        try {
            if (model.startsWith("http://") || model.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(model).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                try {
                    InputStream in = conn.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
            String path = model.startsWith("file://") ? Uri.parse(model).getPath() : model;
            return BitmapFactory.decodeFile(path);
        } catch (IOException e) {
            return null;
        }
    }
}
