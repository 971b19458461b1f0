package com.dorrivik.xiandaojiashop.utils;

import android.widget.Toast;

import com.dorrivik.xiandaojiashop.HcbApp;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(HcbApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
