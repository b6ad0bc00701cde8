package com.pridatec.oneletter.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the BaseApi on Constant.HTTP and runs its calls off the main thread.
 */
public class RtRxOkHttp {

    private static RtRxOkHttp instance;
    private static BaseApi apiService;

    public static RtRxOkHttp getInstance() {
        if (instance == null) {
            instance = new RtRxOkHttp();
        }
        return instance;
    }

    /**
     * Built once; every request passes through TokenInterceptor.
     */
    public static BaseApi getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(Constant.HTTP)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(BaseApi.class);
        }
        return apiService;
    }

    /**
     * Subscribes on the io scheduler and answers on the main thread: the body with true, or the
     * error with false, each with the caller's tag.
     */
    @SuppressWarnings("unchecked")
    public <T> void createRtRx(Observable<T> observable, final HttpRxListener listener, final int tag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> listener.httpResponse(body, true, tag),
                        error -> listener.httpResponse(error, false, tag));
    }
}
