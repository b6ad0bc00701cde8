package com.pridatec.oneletter.oss;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads images to a bucket with an HTTPS PUT to https://bucket.endpoint-host/folder/name.
 */
public class OssService {

    private static final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler;
    private final HttpUrl endpoint;
    private final String bucket;
    private String callbackAddress;

    OssService(Context context, String endpoint, String bucket) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.endpoint = HttpUrl.get(endpoint);
        this.bucket = bucket;
    }

    /**
     * Sent with each upload in the x-oss-callback header, for the storage to notify.
     */
    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * PUTs the file under folder with a unique name, the credential in the Authorization header,
     * then answers on the main thread with the object's URL, or uploadFail() when the request
     * fails or is refused.
     */
    public void asyncPutImage(String credential, String localPath, String folder, final UploadSingleCallBack callBack) {
        File file = new File(localPath);
        final HttpUrl url = endpoint.newBuilder()
                .host(bucket + "." + endpoint.host())
                .addPathSegment(folder)
                .addPathSegment(UUID.randomUUID() + "_" + file.getName())
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Authorization", credential)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (callbackAddress != null) {
            builder.header("x-oss-callback", callbackAddress);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(callBack::uploadFail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final boolean success = response.isSuccessful();
                response.close();
                mainHandler.post(() -> {
                    if (success) {
                        callBack.uploadSuccess(url.toString());
                    } else {
                        callBack.uploadFail();
                    }
                });
            }
        });
    }

    public interface UploadSingleCallBack {
        void uploadSuccess(String img);

        void uploadFail();
    }
}
