// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served): progress of the new version's download.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
