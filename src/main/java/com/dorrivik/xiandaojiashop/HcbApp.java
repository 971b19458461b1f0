/*
 * Keeps the running Application in a static field from onCreate, so code without a Context can
 * reach it.
 */
package com.dorrivik.xiandaojiashop;

import android.app.Application;

public class HcbApp extends Application {

    private static HcbApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static HcbApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
