package com.zennelio.yueyue.urlInterface;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * One OkHttp client for the update check and the apk download, caching in the app's cache dir.
 */
public class OkHttpUtil {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClientUtil(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024))
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
