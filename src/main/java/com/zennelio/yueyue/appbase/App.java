package com.zennelio.yueyue.appbase;

import android.app.Application;
import android.content.Context;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.model.ApiUrl;
import com.zennelio.yueyue.network.HttpMethods;
import com.zennelio.yueyue.urlInterface.UrlInterface;
import com.zennelio.yueyue.utils.SPUtils;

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
        // The place the home tab and the nearby list use: saved once, the code's fallback city.
        if (!SPUtils.contains(this, "cityName")) {
            SPUtils.put(this, "cityName", getString(R.string.home_default_city));
            SPUtils.put(this, "lat", getString(R.string.home_default_lat));
            SPUtils.put(this, "lng", getString(R.string.home_default_lng));
        }
    }
}
