/*
 * Dialog pinned to the bottom of the screen with two date pickers. On confirm it formats both
 * dates as yyyy-MM-dd, passes them to the optional listener, then closes; cancel just closes. The
 * listener setter returns this, so it can be chained right after construction.
 */
package com.dorrivik.xiandaojiashop.dialogtime;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.xiandaojiashop.R;

import java.util.Locale;

/**
 * 底部弹出的时间段选择：开始日期和结束日期（yyyy-MM-dd）
 */
public class TimeChooseDialogFra extends DialogFragment {

    public interface OnConfirmClick {
        void onConfirm(String startTime, String endTime);
    }

    /**
     * Not kept when the fragment is recreated, so after a configuration change the recreated
     * dialog has no listener.
     */
    private OnConfirmClick onConfirmClick;

    public TimeChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the content is set, which is why this happens
        // while the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_choose, container, false);
        DatePicker start = view.findViewById(R.id.startDate);
        DatePicker end = view.findViewById(R.id.endDate);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        // The pickers are read at tap time, so the callback gets the dates currently shown.
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            if (onConfirmClick != null) {
                onConfirmClick.onConfirm(format(start), format(end));
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, once the dialog window exists: full width, height fitted
        // to the content, placed at the bottom.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static String format(DatePicker picker) {
        // getMonth is zero-based, hence the +1: month index 0 is written as "01". The fixed locale
        // keeps the digits ASCII whatever the device language.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
