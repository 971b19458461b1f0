// Stand-in for StyledDialog (com.hss01248.dialog, not served): an iOS-style alert built on android.app.AlertDialog.
package com.hss01248.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.hss01248.dialog.interfaces.MyDialogListener;

public class StyledDialog {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static IosAlert buildIosAlert(String title, String msg, MyDialogListener listener) {
        return new IosAlert(context, title, msg, listener);
    }

    public static class IosAlert {
        private final Context context;
        private final String title;
        private final String msg;
        private final MyDialogListener listener;
        private String firstText = "取消";
        private String secondText = "确定";

        IosAlert(Context context, String title, String msg, MyDialogListener listener) {
            this.context = context;
            this.title = title;
            this.msg = msg;
            this.listener = listener;
        }

        /** Colours of the buttons; the platform dialog keeps its own. */
        public IosAlert setBtnColor(int first, int second, int third) {
            return this;
        }

        public IosAlert setBtnText(String first, String second) {
            firstText = first;
            secondText = second;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton(firstText, (d, w) -> listener.onFirst())
                    .setPositiveButton(secondText, (d, w) -> listener.onSecond())
                    .show();
        }
    }
}
