/*
 * Abstract application base that initializes the key-value store on creation and exposes the
 * application context statically; subclasses supply a theme resource id.
 */
package com.lannenia.base;

import android.app.Application;
import android.content.Context;

import app.util.KvStore;

public abstract class BaseApplication extends Application {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KvStore.init(this);
        appContext = getApplicationContext();
    }

    public abstract int getThemeResId();
}
