/*
 * Routes permission results for request code 1005 to AppShareFragment: a grant calls
 * saveImageToGallery, a denial calls pmsExternalStorageError, and any other code is ignored.
 * needShowRationale returns false for every code, so the empty rationale callback carries no
 * behaviour here.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.base;

import com.zhy.m.permission.PermissionProxy;

public class AppShareFragment$$PermissionProxy implements PermissionProxy<AppShareFragment> {
    @Override
    public void grant(AppShareFragment source, int requestCode) {
        if (requestCode == 1005) {
            source.saveImageToGallery();
        }
    }

    @Override
    public void denied(AppShareFragment source, int requestCode) {
        if (requestCode == 1005) {
            source.pmsExternalStorageError();
        }
    }

    @Override
    public void rationale(AppShareFragment source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {

        return false;
    }
}
