/*
 * Routes permission callbacks to SkuEditFragment. A grant with request code 1005 opens its image
 * picker through pmsExternalStorageSuccess.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.home1;

import com.zhy.m.permission.PermissionProxy;

public class SkuEditFragment$$PermissionProxy implements PermissionProxy<SkuEditFragment> {
    @Override
    public void grant(SkuEditFragment target, int requestCode) {
        if (requestCode == 1005) {
            target.pmsExternalStorageSuccess();
        }
    }

    /**
     * Denial, rationale and needShowRationale do nothing or return false.
     */
    @Override
    public void denied(SkuEditFragment target, int requestCode) {

    }

    @Override
    public void rationale(SkuEditFragment target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
