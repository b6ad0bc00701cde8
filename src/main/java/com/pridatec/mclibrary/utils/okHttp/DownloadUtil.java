package com.pridatec.mclibrary.utils.okHttp;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a file to external storage, reporting the result on the main thread.
 */
public class DownloadUtil {

    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private final OkHttpClient client = new OkHttpClient();

    /** Callbacks of one download; tag is the value passed to download. */
    public interface OnDownloadListener {
        /** path is the saved file's full path. */
        void onDownloadSuccess(String tag, String path);

        /** progress is the percentage received so far, 0 to 100. */
        void onDownloading(String tag, int progress);

        void onDownloadFailed(String tag);
    }

    private DownloadUtil() {
    }

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /**
     * Fetches url into external storage + folder + fileName (folder like "/pkg/business/"),
     * replacing any file of that name.
     */
    public void download(String url, final String folder, final String fileName, final String tag, final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        failed();
                        return;
                    }
                    File dir = new File(Environment.getExternalStorageDirectory() + folder);
                    dir.mkdirs();
                    final File file = new File(dir, fileName);
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(body.source());
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(tag, file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    failed();
                }
            }

            private void failed() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(tag);
                    }
                });
            }
        });
    }
}
