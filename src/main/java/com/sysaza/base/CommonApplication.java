package com.sysaza.base;

import android.app.Application;
import android.content.Context;

import com.sysaza.base.core.CoreRegisterCenter;

/**
 * Base of the app's Application: keeps the one instance, which the code uses as its Context, and
 * registers the cores.
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;

    public static CommonApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CoreRegisterCenter.registerCore();
    }
}
