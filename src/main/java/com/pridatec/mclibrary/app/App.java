package com.pridatec.mclibrary.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application base: network pictures for image views, and the last error text for the bug screen.
 */
public class App extends Application {

    private static String bug;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

    /** Pictures by URL, sized in KB to an eighth of the heap. */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };

    /** The URL each view asked for last, so a late load never lands on a reused view. Main thread only. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    /**
     * Shows the picture at url in view: from memory when already loaded, otherwise fetched off the
     * main thread and kept. An empty url leaves the view alone.
     */
    public static void setImage(Context context, String url, ImageView view) {
        Bitmap bitmap = TextUtils.isEmpty(url) ? null : CACHE.get(url);
        if (bitmap != null) {
            WANTED.put(view, url);
            view.setImageBitmap(bitmap);
        } else {
            setImageCache(context, url, view);
        }
    }

    /**
     * Like setImage, but always fetches the picture again (for images that change at the same
     * URL, such as picture codes).
     */
    public static void setImageCache(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            WANTED.remove(view);
            return;
        }
        WANTED.put(view, url);
        load(url, view);
    }

    private static void load(final String url, final ImageView view) {
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                CACHE.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(WANTED.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Plain GET of the picture; null when the request or the decoding fails. */
    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Keeps the error text that BugAboutActivity shows. */
    public static void setBug(String text) {
        bug = text;
    }

    public static String getBug() {
        return bug;
    }
}
