/*
 * Adds device, signature and token headers to every request, then checks the response. The check
 * logs the URL, small request bodies and the body as JSON, and a "203" code clears the login,
 * closes all activities and opens the login screen.
 */
package com.pridatec.oneletter.http;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.oneletter.activity.login.LoginActivity;
import com.pridatec.oneletter.base.App;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class TokenInterceptor implements Interceptor {

    public static final String KEY_TOKEN = "__token__";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The class-wide lock covers proceed as well, so every request through every instance
        // waits for the one in flight.
        synchronized (TokenInterceptor.class) {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            // The signature is the MD5 of the device id, the full request URL and
            // Constant.SIGN_SALT joined in that order, so any change to the URL, query included,
            // changes it.
            builder.addHeader("mid", App.getInstance().getImei()).addHeader("signature", Utils.getMd5(App.getInstance().getImei() + request.url().toString() + Constant.SIGN_SALT));
            if (!TextUtils.isEmpty(App.getInstance().getToken())) {
                builder.addHeader("access-token", App.getInstance().getToken());
            }

            Response response = chain.proceed(builder.build());
            // A failing check never fails the call: its exception is printed and the response is
            // still returned.
            try {
                checkTokenFailed(response, request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }


    /**
     * 打印请求日志，并检查返回的code是否表示token失效，失效则退出登录并跳转到登录页
     *
     * @param response
     * @param request
     */
    private void checkTokenFailed(Response response, Request request) throws Exception {
        ResponseBody responseBody = response.body();
        if (null == response || null == response.body())
            return;
        BufferedSource source = responseBody.source();
        // Reading the whole body into the buffer and then reading a clone leaves the buffer
        // intact, so the caller can still read the body.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        String rBody = buffer.clone().readString(charset);
        String requestStr = null;
        // An unknown length reports -1, which is at most 8000 and so is also copied into the log.
        if (request.body() != null && request.body().contentLength() <= 8000) {
            OutputStream outputStream = new ByteArrayOutputStream();
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(outputStream));
            request.body().writeTo(bufferedSink);
            bufferedSink.flush();
            bufferedSink.close();
            requestStr = outputStream.toString();
            outputStream.close();
        }
        Map<String, Object> record = new HashMap<>();
        String url = response.request().url().toString();
        record.put("url", url);
        if (!TextUtils.isEmpty(requestStr)) {
            record.put("params", requestStr);
        }
        try {
            record.put("response", JsonPraise.jsonToObjMap(rBody));
            Logger.json(new Gson().toJson(record));
        } catch (Exception e) {
            record.put("response", rBody);
            Logger.json(new Gson().toJson(record));
        }

        // The login screen starts as a new task because it is launched from the application
        // context, not from an activity.
        if (JsonPraise.optCode(rBody, "code").equals("203")) {
            Logger.e("token失效，需要重新登录");
            App.getInstance().setOutLogin();
            AppManager.getAppManager().finishAllActivity();
            App.getInstance().startActivity(new Intent(App.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // Throwing here only ends the check; intercept prints the exception and passes the
        // response on.
        if (rBody.contains("authentication_failed") || rBody.contains("Load current user fialed, please login again")) {
            throw new Exception();
        }
    }

}
