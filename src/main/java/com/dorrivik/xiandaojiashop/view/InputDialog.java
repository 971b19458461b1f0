package com.dorrivik.xiandaojiashop.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorrivik.xiandaojiashop.utils.ToastUtil;

/**
 * 输入一段文字的对话框，内容为空时不确认
 */
public class InputDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    public InputDialog(Context context, String title, String hint, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        EditText editText = new EditText(context);
        editText.setHint(hint);
        setView(editText);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> {
        });
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
        setOnShowListener(d -> getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(hint);
                return;
            }
            dismiss();
            listener.onConfirm(content);
        }));
    }
}
