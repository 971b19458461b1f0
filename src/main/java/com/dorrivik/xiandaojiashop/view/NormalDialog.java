package com.dorrivik.xiandaojiashop.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 左右两个按钮的确认框
 */
public class NormalDialog extends AlertDialog {

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    private OnButtonClick onButtonClick;

    public NormalDialog(Context context, String message, String left, String right, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
        setButton(DialogInterface.BUTTON_NEGATIVE, left, (dialog, which) -> {
            if (onButtonClick != null) {
                onButtonClick.OnLeftClick();
            }
        });
        setButton(DialogInterface.BUTTON_POSITIVE, right, (dialog, which) -> {
            if (onButtonClick != null) {
                onButtonClick.OnRightClick();
            }
        });
    }

    public NormalDialog setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }
}
