/*
 * Reads the installed app's version code from the package manager.
 */
package com.dorrivik.xiandaojiashop.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** 当前安装的版本号 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package name is not expected to fail, so the checked
            // exception is turned into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
