/*
 * Shows a non-cancelable progress dialog while a request runs and closes it when the request
 * succeeds or fails. A failure also shows a toast. The dialog appears only when the callback was
 * built with an Activity that is not finishing; with a plain Context, activity is null and no
 * dialog is shown.
 */
package com.dorrivik.xiandaojiashop.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dorrivik.xiandaojiashop.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求期间显示加载框
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final Activity activity;
    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onBeforeRequest(Request request) {
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismiss();
        ToastUtil.show("网络请求失败");
    }

    @Override
    public void onResponse(Response response) {
        dismiss();
    }

    private void dismiss() {
        // dialog is non-null only if onBeforeRequest created it, which needs a non-null activity,
        // so the short-circuit keeps activity from being dereferenced when it is null.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
