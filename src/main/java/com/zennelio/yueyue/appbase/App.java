package com.zennelio.yueyue.appbase;

import android.app.Application;
import android.content.Context;

import com.zennelio.yueyue.model.ApiUrl;
import com.zennelio.yueyue.network.HttpMethods;
import com.zennelio.yueyue.urlInterface.UrlInterface;

/**
 * The application: keeps the context that utils and models read through App.appContext, and
 * the upload services (ApiUrl.BASE_URL, and BASE_URL2 for voice, unless "yueyue.baseUrl" is set).
 */
public class App extends Application {
    public static Context appContext;
    private static App app;

    public static App getApp() {
        return app;
    }

    public UrlInterface getService() {
        return HttpMethods.retrofit(HttpMethods.baseUrl(ApiUrl.BASE_URL), 20).create(UrlInterface.class);
    }

    public UrlInterface getVoiceService() {
        return HttpMethods.retrofit(HttpMethods.baseUrl(ApiUrl.BASE_URL2), 60).create(UrlInterface.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appContext = getApplicationContext();
    }
}
