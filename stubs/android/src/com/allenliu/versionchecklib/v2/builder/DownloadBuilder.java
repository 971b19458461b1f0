// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served): shows the version dialog and downloads
// the new version's file into the cache folder, reporting to the download listener on the main thread.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private final UIData uiData;
    private CustomVersionDialogListener dialogListener;
    private APKDownloadListener downloadListener;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        dialogListener = listener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    /** No progress dialog is drawn by this stand-in either way. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public void executeMission(Context context) {
        if (dialogListener != null) {
            Dialog dialog = dialogListener.getCustomVersionDialog(context, uiData);
            dialog.show();
        }
        File target = new File(context.getCacheDir(), "update.apk");
        Handler main = new Handler(Looper.getMainLooper());
        // The download starts at once, alongside the dialog; in CheckVersionLib a custom dialog
        // starts it only when its commit button is pressed.
        new Thread(() -> {
            try {
                if (forceRedownload || !target.exists()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uiData.getDownloadUrl()).openConnection();
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            main.post(() -> report(progress));
                        }
                    }
                }
                main.post(() -> {
                    if (downloadListener != null) {
                        downloadListener.onDownloadSuccess(target);
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (downloadListener != null) {
                        downloadListener.onDownloadFail();
                    }
                });
            }
        }).start();
    }

    private void report(int progress) {
        if (downloadListener != null) {
            downloadListener.onDownloading(progress);
        }
    }
}
