package com.dorrivik.xiandaojiashop.utils;

import android.content.Context;

/**
 * 本地保存的简单数据（如提现账号）
 */
public class SharePrefUtil {

    private static final String NAME = "config";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
