/*
 * Stores and reads session strings in the private "session" SharedPreferences file, through the
 * application instance. It must not be used before HcbApp.onCreate has set that instance.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivik.xiandaojiashop.HcbApp;

/**
 * 会话数据（uid、phone 等），未设置的键读作 ""
 */
public class SPTool {

    private static SharedPreferences session() {
        return HcbApp.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static void addSessionMap(String key, String value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        session().edit().putString(key, value).apply();
    }

    public static String getSessionValue(String key) {
        return session().getString(key, "");
    }
}
