package com.zennelio.yueyue.appbase;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that utils and models read through App.appContext.
 */
public class App extends Application {
    public static Context appContext;
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        appContext = getApplicationContext();
    }
}
