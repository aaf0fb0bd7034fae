/*
 * Builds one shared Retrofit client and hands out its BaseService. getInstance reads the base URL
 * and reuses the cached instance while that URL is unchanged, otherwise building a new one. The
 * constructor goes through retrofit to make the OkHttp client and create the service. Requests
 * from that service are then passed to toSubscribe together with their observer.
 */
package com.zennelio.yueyue.network;

import android.os.Handler;
import android.os.Looper;

import com.zennelio.yueyue.model.ApiUrl;
import com.zennelio.yueyue.model.BaseService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the API server. The base URL is ApiUrl.BASE_URL unless the system property
 * "yueyue.baseUrl" points the app at another server.
 */
public class HttpMethods {
    /**
     * Seconds, applied alike to the connect, read and write timeouts by retrofit.
     */
    private static final int DEFAULT_TIMEOUT = 20;
    private static HttpMethods instance;

    private final String baseUrl;
    private final BaseService httpApi;

    private HttpMethods(String baseUrl) {
        this.baseUrl = baseUrl;
        httpApi = retrofit(baseUrl, DEFAULT_TIMEOUT).create(BaseService.class);
    }

    /**
     * Returns the system property when it is set, else committedUrl; e.g. with no property set,
     * baseUrl(ApiUrl.BASE_URL) is just ApiUrl.BASE_URL.
     */
    public static String baseUrl(String committedUrl) {
        return System.getProperty("yueyue.baseUrl", committedUrl);
    }

    public static Retrofit retrofit(String baseUrl, int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit's Android platform has them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * synchronized so two threads calling at once cannot each build and store their own instance.
     */
    public static synchronized HttpMethods getInstance() {
        String baseUrl = baseUrl(ApiUrl.BASE_URL);
        // Setting the property after the first call takes effect on the next getInstance, which
        // swaps in a new instance. Anyone still holding the old instance or its service keeps the
        // old server.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new HttpMethods(baseUrl);
        }
        return instance;
    }

    public BaseService getHttpApi() {
        return httpApi;
    }

    /**
     * Runs the request on the io thread and delivers the reply on the main thread.
     */
    public void toSubscribe(Observable<ResponseBody> observable, DisposableObserver<ResponseBody> subscriber) {
        // unsubscribeOn(io) keeps disposal of the request off the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
