package com.dorrivik.xiandaojiashop.view;

import android.app.Dialog;
import android.content.Context;

import com.dorrivik.xiandaojiashop.R;

/**
 * 版本更新提示框，tvHint 显示更新内容
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_version);
        setCancelable(cancelable);
        findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
    }
}
