/*
 * Builds an alert dialog with a title, a message and a single positive button; back presses cannot
 * cancel it.
 */
package com.dorrivik.xiandaojiashop.ui.fragment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 只有一个确认按钮的提示框
 */
public class CustomHintDialog extends AlertDialog {

    public interface OnConfirmClickListener {
        void OnConfirm();
    }

    public CustomHintDialog(Context context, String title, String msg, String button, OnConfirmClickListener listener) {
        super(context);
        setTitle(title);
        setMessage(msg);
        setCancelable(false);
        // The lambda calls listener when the button is pressed, so a null listener throws at that
        // point.
        setButton(DialogInterface.BUTTON_POSITIVE, button, (dialog, which) -> listener.OnConfirm());
    }
}
