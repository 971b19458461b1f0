/*
 * Asks for a payment password in a dialog. On confirm, the dialog closes and the hash of the
 * trimmed input is handed to the listener set through setOnSuccessListener; cancel only closes the
 * dialog.
 */
package com.dorrivik.xiandaojiashop.ui.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.xiandaojiashop.R;
import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;

/**
 * 输入支付密码，确认后交出密码的 MD5（与设置支付密码时保存的一致）
 */
public class InputPswDialogFra extends DialogFragment {

    public interface OnSuccessListener {
        void onSuccess(String payWord);
    }

    private OnSuccessListener onSuccessListener;

    /**
     * Returns this so the call can be chained after the constructor; it must be called before
     * confirm is pressed.
     */
    public InputPswDialogFra setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_psw, container, false);
        EditText etPsw = view.findViewById(R.id.etPsw);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Surrounding spaces are trimmed before hashing, so " 1234 " and "1234" give the same
            // hash.
            String psw = etPsw.getText().toString().trim();
            if (TextUtils.isEmpty(psw)) {
                ToastUtil.show("请输入支付密码");
                return;
            }
            // The dialog is dismissed before the listener runs.
            dismiss();
            onSuccessListener.onSuccess(MD5UtilCui.encrypt(psw));
        });
        return view;
    }
}
